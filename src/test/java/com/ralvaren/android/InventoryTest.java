/*
 * Robolectric tests of inventory items and the guest profile, run on a 2000dp-tall screen. Each
 * test starts the TestSupport server and signs in through the demo as Smith in room 101. Forms are
 * driven by their field labels, with dates set through DatePickerDialog and photos supplied as
 * fake content URIs. Results are checked both in the server's JSON state, through inventoryItem
 * and value, and in the screens that show that state.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.activities.GalleryActivity;
import com.ralvaren.android.ui.editprofile.EditReservationActivity;
import com.ralvaren.android.ui.editticket.EditInventoryItemActivity;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import unnamed.ImageLoaderHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Inventory items through the dynamic form, the guest's profile and the reservation, signed in as Smith. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = TestSupport.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class InventoryTest {
    private MainActivity main;

    /**
     * The server is started and the guest signed in again before each test; main is the resulting
     * home screen.
     */
    @Before public void setUp() throws Exception {
        startServer();
        Activity start = launch(StartupActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class));
        main = signInFromDemo(start, "Smith", "101");
    }

    @After public void tearDown() throws Exception { stopServer(); }

    private static EditText input(View field) {
        return field.findViewById(R.id.input);
    }

    /** The form's field (control root) whose label is the text. */
    private static View field(Activity a, String label) {
        // findText finds the label's view, and its parent is taken as the field root holding the
        // input or spinner.
        return (View) findText(a.findViewById(R.id.content), label).getParent();
    }

    /**
     * Waits until the latest dialog is a showing DatePickerDialog, then sets the day in month
     * index 11, which is December since months count from 0, of 2026 and confirms.
     */
    private static void pickDate(View button, int day) {
        click(button);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(2026, 11, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Small PNG used as the picked photo's content; the uploaded attachment is later compared byte
     * for byte with it.
     */
    private static final byte[] PNG = android.util.Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC", 0);

    /** Picks a photo from the gallery app for the form's photo field; the app's gallery opens on it. */
    private static GalleryActivity addPhoto(Activity a, Uri photo) {
        // The shadow content resolver serves the PNG bytes for this URI, so the form can read the
        // picked photo.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(PNG));
        // Clicking the add item's parent starts the picker; its intent is answered with RESULT_OK
        // and the photo URI.
        click((View) a.findViewById(R.id.addImageItem).getParent());
        shadowOf(a).receiveResult(nextIntent(), Activity.RESULT_OK, new Intent().setData(photo));
        GalleryActivity g = next(GalleryActivity.class);
        // n is the carousel's item count minus one, and the gallery title must be the k_of_n
        // string with n as both arguments.
        int n = ((RecyclerView) a.findViewById(R.id.carousel)).getAdapter().getItemCount() - 1;
        assertEquals(g.getString(R.string.k_of_n, n, n), String.valueOf(g.getSupportActionBar().getTitle()));
        return g;
    }

    /** Adds an item from the facility's item types: required fields, dates, two photos (one deleted in the gallery), upload, list and details. */
    @Test public void createItem() throws Exception {
        // Facility, category and item type are chosen by their visible text, in that order.
        tap(main, "Lockers"); tap(main, "Ski lockers"); tap(main, "Ski locker (SK)");
        EditInventoryItemActivity a = next(EditInventoryItemActivity.class);
        // Submitting the empty form must show the validation message naming both missing required
        // fields.
        click(a.findViewById(R.id.actionSubmit));
        waitFor(() -> findText(a.getWindow().getDecorView(), a.getString(R.string.place_order_validation_message_fmt, "'Locker number', 'Rental period'")) != null);
        pickDate(a.findViewById(R.id.start_date), 20);
        pickDate(a.findViewById(R.id.end_date), 24);
        input(field(a, "Locker number *")).setText("L-7");
        input(field(a, "Pairs")).setText("2");
        Uri photo = Uri.parse("content://gallery.example/photos/42");
        // Back from the gallery, then finishTop, returns the form to the top before the second
        // photo is added.
        addPhoto(a, photo).onBackPressed();
        finishTop();
        GalleryActivity g = addPhoto(a, Uri.parse("content://gallery.example/photos/43"));
        // The second photo is deleted in the gallery, so afterwards the carousel must hold 2
        // items.
        click(g.findViewById(R.id.action_delete));
        g.onBackPressed();
        finishTop();
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.carousel)).getAdapter().getItemCount());
        // Submits only once the first photo is in the image loader's disk cache under its URI
        // string.
        waitFor(() -> ImageLoaderHolder.getImageLoader().getDiskCache().get(photo.toString()).exists());
        a.findViewById(R.id.actionSubmit).performClick();
        finishTop();
        waitFor(() -> findText(main.getWindow().getDecorView(), main.getString(R.string.inventory_item_added)) != null);
        JsonObject item = inventoryItem("L-7");
        // Day 20 of month index 11 must reach the server as an effectiveStart on 2026-12-20.
        assertTrue(item.get("effectiveStart").getAsString().startsWith("2026-12-20"));
        assertEquals("13121", value(item, 1312).get("value").getAsString());
        assertEquals("2", value(item, 1332).get("value").getAsString());
        // Field 1331 must hold exactly one attachment, and its URL must serve the same PNG bytes;
        // the deleted photo is not among the attachments.
        URL url = new URL(value(item, 1331).getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString());
        assertEquals(1, value(item, 1331).getAsJsonArray("attachments").size());
        try (InputStream in = url.openStream()) { assertArrayEquals(PNG, in.readAllBytes()); }
        click(main.findViewById(R.id.action_list_inventory_tickets));
        // The first tab must be the open one, and the new item must appear in the left list.
        assertEquals(main.getString(R.string.status_open), ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(0).getText().toString());
        waitFor(() -> findText(main.findViewById(R.id.listViewLeft), "L-7") != null);
        tap(main, "L-7");
        String shown = text(next(TicketDetailsActivity.class).findViewById(R.id.content));
        // The details text puts each label and value on its own line; Colour was never set in the
        // form, yet Blue must be shown.
        assertTrue(shown, shown.contains("Locker number\nL-7\n") && shown.contains("Colour\nBlue\n") && shown.contains("Pairs\n2\n"));
    }

    /** Editing L-12 from its details: the form shows the stored values; the change and the new status reach the server and the Closed tab. */
    @Test public void editItem() {
        tap(main, "Lockers"); tap(main, "Ski lockers");
        click(main.findViewById(R.id.action_list_inventory_tickets));
        tap(main, "L-12");
        TicketDetailsActivity d = next(TicketDetailsActivity.class);
        click(d.findViewById(R.id.actionEdit));
        EditInventoryItemActivity a = next(EditInventoryItemActivity.class);
        // The edit form must open with the stored identifier L-12 before it is changed.
        EditText id = input(field(a, "Locker number *"));
        assertEquals("L-12", id.getText().toString());
        id.setText("L-14");
        pickDate(a.findViewById(R.id.start_date), 20);
        pickDate(a.findViewById(R.id.end_date), 24);
        ((Spinner) field(a, "Colour *").findViewById(R.id.spinner)).setSelection(1);
        ((Spinner) field(a, a.getString(R.string.ticket_status) + " *").findViewById(R.id.spinner)).setSelection(2);
        // Submit, close the form and resume the screen below so it reloads.
        click(a.findViewById(R.id.actionSubmit));
        finishTop();
        resumeTop();
        JsonObject item = inventoryItem("L-14");
        // The id stays 801 after the rename, so the edit changed the existing item instead of
        // adding one.
        assertEquals(801, item.get("id").getAsLong());
        assertEquals("13122", value(item, 1312).get("value").getAsString());
        // The details screen, still open underneath, must refresh to show Red.
        waitFor(() -> text(d.findViewById(R.id.content)).contains("Colour\nRed\n"));
        d.finish();
        finishTop();
        resumeTop();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        // After the status change, the renamed item must be listed in the second tab's right-hand
        // list.
        waitFor(() -> findText(main.findViewById(R.id.listViewRight), "L-14") != null);
    }

    /** The profile shows the reservation; editing it there changes the server's reservation and the profile. */
    @Test public void profileAndReservation() {
        click(main.findViewById(R.id.profileTab));
        // Waits for the logout button, the guest's full name as the title, and the stored Soft
        // pillow choice, all at once.
        waitFor(() -> main.findViewById(R.id.logoutBtn) != null && main.findViewById(R.id.logoutBtn).isShown()
                && "John Smith".equals(String.valueOf(main.getSupportActionBar().getTitle()))
                && text(main.findViewById(R.id.content)).contains("Pillow\nSoft\n"));
        String shown = text(main.findViewById(R.id.content));
        assertTrue(shown, shown.contains("Room\n101\nPhone\n+1 555 0300\nEmail\njohn.smith@example.com\n"));
        click(main.findViewById(R.id.actionEdit));
        EditReservationActivity a = next(EditReservationActivity.class);
        // The room field is shown but cannot be edited.
        assertFalse(input(field(a, "Room *")).isEnabled());
        input(field(a, "Phone")).setText("+1 555 0399");
        ((Spinner) field(a, "Pillow").findViewById(R.id.spinner)).setSelection(2);
        click(a.findViewById(R.id.actionSubmit));
        finishTop();
        resumeTop();
        // The guest's reservation is the first one in the server's state.
        JsonObject res = server.state().getAsJsonArray("reservations").get(0).getAsJsonObject();
        assertEquals("+1 555 0399", res.get("phone").getAsString());
        // The pillow choice is checked in the first custom field value.
        assertEquals("7022", res.getAsJsonArray("customFieldValues").get(0).getAsJsonObject().get("value").getAsString());
        waitFor(() -> text(main.findViewById(R.id.content)).contains("Phone\n+1 555 0399\n"));
        // The profile must now show Firm for the pillow.
        assertTrue(text(main.findViewById(R.id.content)).contains("Pillow\nFirm\n"));
    }

    /** The inventory item of the server's ticket whose item has this identifier. */
    private static JsonObject inventoryItem(String identifier) {
        // Scans the server's tickets in order; tickets without inventoryItem are skipped, and null
        // comes back when no identifier matches.
        for (JsonElement t : server.state().getAsJsonArray("tickets")) {
            JsonObject i = t.getAsJsonObject().getAsJsonObject("inventoryItem");
            if (i != null && identifier.equals(i.get("identifier").getAsString())) return i;
        }
        return null;
    }

    private static JsonObject value(JsonObject item, long fieldId) {
        // Returns the first field value with this fieldId, or null when there is none.
        for (JsonElement v : item.getAsJsonArray("fieldValues")) if (v.getAsJsonObject().get("fieldId").getAsLong() == fieldId) return v.getAsJsonObject();
        return null;
    }
}
