/*
 * Checks that the Gson built by GsonFactory from a NetworkModule reads server JSON into the app's
 * models and writes models back with the key names the server expects. One test walks the resource
 * hotel.json down through facilities, menus, services and inventories, one parses and round-trips
 * branding colours, and one serializes a ticket and a check-in request. Each expected value must
 * match the resource or the inline JSON, so editing hotel.json means editing these assertions.
 */
package com.ralvaren.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvaren.android.GsonFactory;
import com.ralvaren.android.NetworkModule;
import com.ralvaren.android.models.forms.StatusOptionValue;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.network.api.CheckinInfoInputRequest;
import com.ralvaren.android.theme.Branding;

import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric supplies working Android classes such as Color on the JVM, and naming the plain
 * Application keeps the app's own Application subclass and its startup code out of these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotelJsonTest {
  /**
   * JUnit makes a new instance for each test method, so each test gets its own Gson, and the
   * results depend on what this factory registers rather than on Gson defaults.
   */
  private final Gson gson = new GsonFactory(new NetworkModule()).provide();

  @Test public void hotelParsesIntoNestedModels() {
    // The leading slash resolves hotel.json from the classpath root; if the file is missing, the
    // stream is null and the InputStreamReader constructor throws NullPointerException before any
    // assertion runs.
    Hotel hotel = gson.fromJson(new InputStreamReader(getClass().getResourceAsStream("/hotel.json")), Hotel.class);
    assertEquals(7, hotel.getId());
    assertTrue(hotel.isGuestAuthRequired());
    assertTrue(hotel.isEnableMessaging());
    assertEquals("#336699", hotel.colorInternal());
    // 3600000 ms is one hour, so the zone's raw offset, which leaves daylight saving out, must be
    // UTC+1.
    assertEquals(3600000, hotel.getTimeZone().getRawOffset());
    assertEquals("$12.50 USD", hotel.formatCurrency(12.5f));
    assertTrue(hotel.isHomeStyleModern());
    assertEquals("http://img/5.jpg", hotel.getImageUrl());

    Facility facility = hotel.getFacilities().get(0);
    assertEquals("Room service", facility.getName());
    assertTrue(facility.isSingleFunction() && facility.isPreventOffHourRequests());
    assertEquals("Food", facility.getFacilityGroup().getName());
    assertTrue(facility.getWebSurfaces().isEmpty());

    Menu menu = facility.getMenus().get(0);
    assertEquals("Deliver at", menu.getDeliveryTimeLabel());
    assertTrue(menu.isPerItemDeliveryTime());
    // The expected value is boxed because a plain int against an Integer would match both
    // assertEquals(long, long) and assertEquals(Object, Object), and the call would not compile.
    assertEquals(Integer.valueOf(2), menu.getMenuItemGroups().get(0).getSortIndex());
    assertEquals("Comment", menu.getMenuOptions().get(0).getName());
    MenuItem item = menu.getMenuItems().get(0);
    // A delta of 0 asks for exact equality, which is sound here because 9.5, 1.25 and 4.0 are
    // exact in binary floating point.
    assertEquals(9.5f, item.getPrice(), 0f);
    assertEquals("ask", item.getPriceTextOverride());
    assertEquals(31, item.getMenuItemGroup().getId());
    MenuItemOption option = item.getMenuItemOptions().get(0);
    assertTrue(option.isRequired() && option.isMultiline() && option.isEmptyNotAsap());
    assertEquals(1.25f, option.getChildren().get(0).getPrice(), 0f);

    Service service = facility.getServices().get(0);
    assertTrue(service.isHideSpecialInstructions());
    ServiceOption serviceOption = service.getServiceOptions().get(0);
    assertTrue(serviceOption.isInternal());
    assertEquals("2", serviceOption.getValueList().get(1));
    assertEquals("Bath", serviceOption.getOptionValues().get(0).getValue());

    Inventory inventory = facility.getInventories().get(0);
    assertEquals("Plate", inventory.identifierLabel());
    assertTrue(inventory.hasPrice());
    assertEquals(11, inventory.facilityId());
    assertTrue(inventory.fields().get(0).isReadonly());
    assertEquals("Car (C)", inventory.getCreatableItemTypes().get(0).fullTitle());
    assertEquals(4.0f, inventory.itemTypes().get(0).price(), 0f);
  }

  @Test public void brandingColoursParse() {
    Branding branding = gson.fromJson("{\"property\":{\"textColor\":\"#ff0000\",\"hoodView\":"
        + "{\"backgroundColor\":\"00ff00\",\"contentColor\":\"#0a00ff00\"}},\"propertyGroup\":{}}", Branding.class);
    assertEquals(Color.RED, branding.propertyBranding().textColor());
    // "00ff00" has no leading '#', yet it must give Color.GREEN (0xFF00FF00), with the alpha
    // filled in as 0xFF.
    assertEquals(Color.GREEN, branding.propertyBranding().hoodViewBranding().backgroundColor(0));
    // Written for the store and read back, a colour keeps its alpha, also one below 0x10.
    Branding stored = gson.fromJson(gson.toJson(branding), Branding.class);
    assertEquals(0x0a00ff00, stored.propertyBranding().hoodViewBranding().contentColor(0));
  }

  @Test public void ticketAndRequestWriteJsonKeys() {
    // The generated constructor takes its arguments by position, so changing the order or count of
    // the Ticket fields changes this call; new Date(0) is the epoch that the dateCreated check
    // relies on.
    Ticket ticket = new AutoParcelGson_Ticket(5, null, 11, "extra", KeyValue.create("New", "New"), new Date(0),
        null, KeyValue.create(Ticket.TYPE_SERVICE_REQ, "Service"), null, null, null, null, "me", new Date(0),
        new AutoParcelGson_WorkflowState(3, Collections.<StatusOptionValue>emptyList()));
    // Parsing the output back into a tree lets the checks test the JSON key names rather than the
    // Java field names.
    JsonObject json = new JsonParser().parse(gson.toJson(ticket)).getAsJsonObject();
    assertEquals(11, json.get("facilityId").getAsLong());
    assertEquals("extra", json.get("specialInfo").getAsString());
    assertEquals("New", json.getAsJsonObject("status").get("key").getAsString());
    assertEquals("ServiceRequest", json.getAsJsonObject("ticketType").get("key").getAsString());
    assertEquals(3, json.getAsJsonObject("workflowState").get("currentStateId").getAsLong());
    // Epoch 0 is 1970-01-01T00:00 in UTC, so this prefix holds only if dates are written in UTC or
    // a zone east of it; a zone west of UTC would give 1969-12-31.
    assertTrue(json.get("dateCreated").getAsString().startsWith("1970-01-01T"));

    JsonObject request = new JsonParser().parse(gson.toJson(new CheckinInfoInputRequest("Doe", "12", null))).getAsJsonObject();
    // StandInServer's checkinInfoInput branch reads these same login_lastName and login_hotelRoom
    // keys to find a reservation.
    assertEquals("Doe", request.get("login_lastName").getAsString());
    assertEquals("12", request.get("login_hotelRoom").getAsString());
  }
}
