/*
 * Robolectric tests of ordering from the restaurant's Dinner menu. Items reach the cart through
 * the item form or a swipe on their row, the cart button counts them, and the cart is then ordered
 * or discarded. Carts are checked in the database read through MenuDao, and orders in the test
 * server's JSON state. signedIn, menu and touchRow navigate, and idleMain flushes main-looper
 * work. One test checks DateTimeUtils.isWithinAvailability for a window that passes midnight.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.data.MenuCartItem;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.fragments.MenuFragment;
import com.ralvaren.android.fragments.PlaceOrderMenuFragment;
import com.ralvaren.android.whitelabel.hope.production.R;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ordering from the restaurant's menu of hotel 10, signed in as Smith. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class MenuOrderTest {
    @Before public void setUp() throws Exception { startServer(); }
    @After public void tearDown() throws Exception { stopServer(); }

    /** Start screen, demo, sign in as Smith, loading screen, MainActivity. */
    static MainActivity signedIn() {
        return signInFromDemo(launch(StartupActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class)), "Smith", "101");
    }

    static void idleMain() {
        // Runs every task queued on the main looper, so posted UI work is done before the next
        // step or assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the menu row showing the text: dx 0 is a tap, otherwise a horizontal swipe. */
    static void touchRow(Activity a, String text, float dx) {
        // Waits for the text to appear, since the menu may still be loading.
        waitFor(() -> findText(a.getWindow().getDecorView(), text) != null);
        View v = findText(a.getWindow().getDecorView(), text);
        while (v.getId() != R.id.itemContent) v = (View) v.getParent();
        // The touches go to the parent of the itemContent ancestor, which is taken as the row.
        v = (View) v.getParent();
        // All events share one timestamp from uptimeMillis and start at (10,10).
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A MOVE is sent only when dx is not 0. With dx 200 the finger moves to (210,10) and lifts
        // there; with dx 0 it is DOWN then UP at one point, a tap.
        if (dx != 0) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10 + dx, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10 + dx, 10, 0));
        idleMain();
    }

    /**
     * Signs in, then opens Food and drink, Restaurant and Dinner, in that order.
     */
    static MainActivity menu() {
        MainActivity main = signedIn();
        tap(main, "Food and drink");
        tap(main, "Restaurant");
        tap(main, "Dinner");
        return main;
    }

    /** Menu item form (option, quantity) and a swipe fill the cart with the rows' items; the badge follows. */
    @Test public void itemsGoIntoTheCart() {
        // An ungrouped item is listed first, before the groups' items.
        server.state().getAsJsonArray("hotels").get(0).getAsJsonObject().getAsJsonArray("facilities").get(2).getAsJsonObject()
                .getAsJsonArray("menus").get(0).getAsJsonObject().getAsJsonArray("menuItems").get(2).getAsJsonObject().remove("menuItemGroup");
        MainActivity main = menu();
        // A tap opens Soup's item form.
        touchRow(main, "Soup", 0);
        waitFor(() -> main.findViewById(R.id.addToCartBtn) != null && main.findViewById(R.id.addToCartBtn).isShown());
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(1);
        // Idles so the spinner's selection is handled before the quantity is changed.
        idleMain();
        click(main.findViewById(R.id.plus));
        // One click on plus must give quantity 2.
        assertEquals("2", ((TextView) main.findViewById(R.id.quantity)).getText().toString());
        click(main.findViewById(R.id.addToCartBtn));
        TextView cart = main.findViewById(R.id.goToCartBtn);
        waitFor(() -> cart.isShown());
        // The cart button counts quantities, so two soups show as 2.
        assertEquals(main.getString(R.string.cart) + " (2)", cart.getText().toString());
        // A 200px swipe adds Catch of the day straight to the cart, and the count rises to 3.
        touchRow(main, "Catch of the day", 200);
        assertEquals(main.getString(R.string.cart) + " (3)", cart.getText().toString());
        // Menu 121's stored cart must hold the soup first, with quantity 2, and then Catch of the
        // day.
        FacilityDb stored = MenuDao.withDatabase(main, dao -> dao.findMenu(121));
        assertEquals(2, stored.getItems().size());
        assertEquals(2, stored.getItems().get(0).getQuantity());
        assertEquals(8.5f, stored.getItems().get(0).calculatePrice(), 0.001f);
        assertEquals("Catch of the day", stored.getItems().get(1).getName());
    }

    /** Back from the cart, the item form saves its options once, and a cleared quantity counts as 1. */
    @Test public void itemFormAfterTheCart() {
        MainActivity main = menu();
        // Steak is swiped in first, so the soup saved later is the second stored item.
        touchRow(main, "Steak", 200);
        touchRow(main, "Soup", 0);
        waitFor(() -> main.findViewById(R.id.addToCartBtn) != null && main.findViewById(R.id.addToCartBtn).isShown());
        // Opens the cart and comes back, so the item form is shown again after the cart.
        click(main.findViewById(R.id.goToCartBtn));
        waitFor(() -> main.findViewById(R.id.placeOrderBtn) != null);
        main.onBackPressed();
        waitFor(() -> main.findViewById(R.id.addToCartBtn) != null && main.findViewById(R.id.addToCartBtn).isShown());
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(1);
        idleMain();
        ((TextView) main.findViewById(R.id.quantity)).setText("");
        click(main.findViewById(R.id.addToCartBtn));
        // Waits until the soup is stored beside the steak.
        waitFor(() -> MenuDao.withDatabase(main, dao -> dao.findMenu(121)).getItems().size() == 2);
        MenuCartItem soup = MenuDao.withDatabase(main, dao -> dao.findMenu(121)).getItems().get(1);
        // The cleared quantity is stored as 1, and the two fields show the options were saved once
        // rather than twice.
        assertEquals(1, soup.getQuantity());
        assertEquals(2, soup.getFields().size());
    }

    /** A delivery window that passes midnight holds its opening and closing minutes, and not midday. */
    @Test public void windowPassingMidnightHoldsItsEdges() {
        DateTimeZone utc = DateTimeZone.UTC;
        // The window runs from 22:00 to 02:00 in UTC; its opening minute counts as inside.
        assertTrue(DateTimeUtils.isWithinAvailability("2027-01-15T22:00:00.000+0000", utc, "22:00", "02:00"));
        // The closing minute, on the same calendar date, also counts as inside.
        assertTrue(DateTimeUtils.isWithinAvailability("2027-01-15T02:00:00.000+0000", utc, "22:00", "02:00"));
        // Midday lies outside a window that passes midnight.
        assertFalse(DateTimeUtils.isWithinAvailability("2027-01-15T12:00:00.000+0000", utc, "22:00", "02:00"));
    }

    /** The cart screen shows the items and total; the order reaches the server, the cart empties, and My requests lists it. */
    @Test public void cartIsOrdered() {
        MainActivity main = menu();
        touchRow(main, "Soup", 200);
        touchRow(main, "Steak", 200);
        click(main.findViewById(R.id.goToCartBtn));
        waitFor(() -> main.findViewById(R.id.placeOrderBtn) != null);
        // The total for one soup and one steak must read $30.50 USD.
        assertEquals("$30.50 USD", ((TextView) main.findViewById(R.id.amount)).getText().toString());
        ((EditText) main.findViewById(R.id.menu_options).findViewById(R.id.input)).setText("2");
        // The order option's input was set to 2 just before placing the order.
        click(main.findViewById(R.id.placeOrderBtn));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MenuFragment);
        // Index 4 is the fifth ticket; the server state starts with four tickets, as
        // cartIsDiscarded asserts, so this is the new order.
        JsonObject order = server.state().getAsJsonArray("tickets").get(4).getAsJsonObject().getAsJsonObject("guestMenuOrder");
        assertEquals(121, order.get("menuId").getAsLong());
        assertEquals(2, order.getAsJsonArray("guestMenuOrderItems").size());
        assertEquals("2", order.getAsJsonArray("guestMenuOrderOptions").get(0).getAsJsonObject().get("displayValue").getAsString());
        assertNotNull(findText(main.getWindow().getDecorView(), "Dinner requested"));
        assertFalse(main.findViewById(R.id.goToCartBtn).isShown());
        // Ordering must leave no requested cart items in the database.
        assertEquals(0, (int) MenuDao.withDatabase(main, MenuDao::countRequestedItems));
        click(main.findViewById(R.id.navMyStayButton));
        // The new order must be counted in My requests.
        tap(main, "My requests (2)");
        waitFor(() -> findText(main.getWindow().getDecorView(), "Dinner") != null);
    }

    /** Discarding the cart drops it and hides the cart button. */
    @Test public void cartIsDiscarded() {
        MainActivity main = menu();
        touchRow(main, "Soup", 200);
        click(main.findViewById(R.id.goToCartBtn));
        waitFor(() -> main.findViewById(R.id.discardCartButton) != null);
        click(main.findViewById(R.id.discardCartButton));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MenuFragment);
        assertFalse(main.findViewById(R.id.goToCartBtn).isShown());
        // Discarding removes menu 121's cart entirely, and no ticket is sent to the server.
        assertNull(MenuDao.withDatabase(main, dao -> dao.findMenu(121)));
        assertEquals(4, server.state().getAsJsonArray("tickets").size());
    }

    /** With carts of two menus the cart button lists them; discarding one returns to the menu with the other left. */
    @Test public void cartsOfTwoMenusAreListed() {
        JsonObject hotel = server.state().getAsJsonArray("hotels").get(0).getAsJsonObject();
        JsonArray menus = hotel.getAsJsonArray("facilities").get(2).getAsJsonObject().getAsJsonArray("menus");
        // Reparsing the JSON makes a deep copy, so the id and name changes leave the Dinner menu
        // intact.
        JsonObject breakfast = new JsonParser().parse(menus.get(0).toString()).getAsJsonObject();
        breakfast.addProperty("id", 122);
        breakfast.addProperty("name", "Breakfast");
        // The copy is added to the hotel's menus as Breakfast, with id 122.
        menus.add(breakfast);
        MainActivity main = menu();
        touchRow(main, "Soup", 200);
        // Back from Dinner to the menu list, so Breakfast can be opened.
        main.onBackPressed();
        tap(main, "Breakfast");
        touchRow(main, "Steak", 200);
        click(main.findViewById(R.id.goToCartBtn));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PlaceOrderMenuFragment);
        ListView carts = main.findViewById(R.id.list);
        // Waits until both menus' carts are listed.
        waitFor(() -> carts.getAdapter() != null && carts.getAdapter().getCount() == 2);
        // Each cart holds one item, so this taps a row labelled with the one-item plural.
        tap(main, main.getResources().getQuantityString(R.plurals.items, 1, 1));
        waitFor(() -> main.findViewById(R.id.discardCartButton) != null);
        click(main.findViewById(R.id.discardCartButton));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MenuFragment);
        // One cart is left, so the cart button must show 1.
        assertEquals(main.getString(R.string.cart) + " (1)", ((TextView) main.findViewById(R.id.goToCartBtn)).getText().toString());
        // Only one menu must still have requested items in the database.
        assertEquals(1, MenuDao.withDatabase(main, MenuDao::getRequestedMenus).size());
    }
}
