/*
 * Robolectric tests that drive the guest's stay screens against a local test server. Each test
 * starts the server in setUp, then either signs a guest in through the start screen's demo entry
 * or picks a sign-in-optional property by search. From there it clicks through the My Stay
 * overview, request lists, ticket details, profile and key tab, waiting on the main looper for
 * views to appear. Tests that check server-pushed changes start the live-update service first, and
 * tearDown destroys it before stopping the server and clearing shared static state.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaren.android.activities.LoadingActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.ui.auth.SignInActivity;
import com.ralvaren.android.ui.properties.PropertiesListActivity;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.ralvaren.android.ui.ticketlist.TicketsListFragment;
import com.ralvaren.android.whitelabel.hope.production.R;

import com.google.gson.JsonArray;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.data.MenuCartItem;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.ws.WsMessageService;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.HotelRepository;

/** My stay: the overview, the requests, a ticket's details and its comments, the profile, sign-in, log out and leave. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class MyStayTest {
    /**
     * Main screen reached by signInSmith or openHarbour; each test sets it before using root() or
     * any helper that reads it.
     */
    private MainActivity main;

    /**
     * TestSupport.startServer also clears the app's singletons, so every test begins with no guest
     * signed in and no stored property.
     */
    @Before public void setUp() throws Exception {
        startServer();
    }

    /**
     * Launches the start screen with an explicit intent and waits until the demo entry exists, so
     * callers can click it at once.
     */
    private static StartupActivity start() {
        StartupActivity start = launch(StartupActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class));
        waitFor(() -> start.findViewById(R.id.demo_tv) != null);
        return start;
    }

    /**
     * Fills in the sign-in form through SignInTest, then waits for the sign-in screen to finish
     * and delivers its result to the activity below it.
     */
    private static void logIn(SignInActivity signIn, String lastName, String room) {
        SignInTest.logIn(signIn, lastName, room);
        finishTop();
    }

    /** Smith signs in to the demo property (Alice Grand Hotel) and its home opens. */
    private void signInSmith() {
        // Stores the MainActivity returned after the demo sign-in, the loading screen and the tap
        // on its status label; later helpers read main.
        main = signInFromDemo(start(), "Smith", "101");
    }

    /** Runs the app's live-update service until the stand-in has its socket. */
    private static ServiceController<WsMessageService> live;

    /**
     * Builds and creates the service with Robolectric, then waits until the server holds at least
     * one socket; the controller goes into the static field so tearDown can destroy it.
     */
    static void liveUpdates() throws Exception {
        live = Robolectric.buildService(WsMessageService.class).create();
        waitFor(() -> sockets() > 0);
        settle(); // a refresh started before the staff's change could otherwise store older data after it
    }

    /**
     * The service is destroyed before the server stops, so its socket closes first; live is nulled
     * because the static field outlives the test instance.
     */
    @After public void tearDown() throws Exception {
        if (live != null) live.destroy();
        live = null;
        stopServer();
    }

    /**
     * Root of the main window, so findText and text search every view on the screen.
     */
    private View root() {
        return main.getWindow().getDecorView();
    }

    /**
     * The wait for the requests row with a count of one shows the overview has loaded the guest's
     * ticket list before the list is returned.
     */
    private ListView openMyStay() {
        signInSmith();
        main.findViewById(R.id.navMyStayButton).performClick();
        waitFor(() -> findText(root(), main.getString(R.string.title_my_apartment_requests) + " (1)") != null);
        return main.findViewById(R.id.list);
    }

    /**
     * Returns the badge text, or an empty string when the badge is hidden, so a wait can compare
     * against "1" without handling a hidden badge separately.
     */
    private static String badge(View row) {
        TextView count = row.findViewById(R.id.messageCount);
        return count.isShown() ? count.getText().toString() : "";
    }

    @Test public void overviewListsInboxRequestsAndInventories() {
        ListView list = openMyStay();
        // The action bar title joins room number and last name, here 101 and the demo guest's
        // name.
        assertEquals("101 - Smith", String.valueOf(main.getSupportActionBar().getTitle()));
        // Both the inbox row and the requests row must show one unread message in the same poll of
        // the wait.
        waitFor(() -> "1".equals(badge(row(list, main.getString(R.string.title_my_apartment_inbox))))
                && "1".equals(badge(row(list, main.getString(R.string.title_my_apartment_requests) + " (1)"))));
        // Inventory rows are labelled with the category name followed by its item count in
        // brackets.
        assertNotNull(row(list, "Ski lockers (1)"));
        // The key tab's label is built from the logged-in format string with room first, then last
        // name.
        main.findViewById(R.id.keyTab).performClick();
        waitFor(() -> findText(root(), main.getString(R.string.you_are_logged_in_fmt, "101", "Smith")) != null);
    }

    /** Conversations answered late still reach the overview's requests row and the bottom My Stay badge. */
    @Test public void overviewCountsConversationsThatArriveLate() {
        // Holds back the conversations reply by 2.5 s, so the overview first draws without message
        // counts and must update when they arrive.
        server.delay("/conversation/getAllForReservation", 2500);
        ListView list = openMyStay();
        // Bottom-bar badge for My Stay; the wait needs it visible and reading 2 while the requests
        // row reads 1.
        TextView total = main.findViewById(R.id.totalMessageCount);
        waitFor(() -> "1".equals(badge(row(list, main.getString(R.string.title_my_apartment_requests) + " (1)")))
                && total.isShown() && "2".equals(total.getText().toString()));
    }

    /** A profile opened before the stay's history arrives shows the reservation once it is stored. */
    @Test public void profileFillsInWhenTheReservationArrivesLate() {
        // Delays the history reply so the profile tab is already open when the reservation is
        // stored.
        server.delay("/guestView/history", 2500);
        signInSmith();
        main.findViewById(R.id.profileTab).performClick();
        // text() puts each visible TextView on its own line, so "Room\n101\n" means the label
        // directly followed by its value.
        waitFor(() -> "John Smith".equals(String.valueOf(main.getSupportActionBar().getTitle()))
                && text(main.findViewById(R.id.content)).contains("Room\n101\n"));
    }

    /**
     * Clicks the requests row, then waits until the container holds the ticket list fragment and
     * the active list shows the service request, and returns that fragment.
     */
    private TicketsListFragment openRequests() {
        clickRow(openMyStay(), main.getString(R.string.title_my_apartment_requests) + " (1)");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TicketsListFragment
                && findText(main.findViewById(R.id.listViewLeft), "Room service request") != null);
        return (TicketsListFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test public void requestsShowActiveAndCompletedAndFollowTheServer() throws Exception {
        openRequests();
        // Active tickets fill the left list and completed ones the right; tab 0 carries the active
        // label.
        ListView left = main.findViewById(R.id.listViewLeft), right = main.findViewById(R.id.listViewRight);
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(main.getString(R.string.status_active), tabs.getTabAt(0).getText().toString());
        waitFor(() -> "1".equals(badge(row(left, "Room service request"))));
        // The second tab shows the completed list, which starts with one order.
        tabs.getTabAt(1).select();
        waitFor(() -> findText(right, "Dinner") != null);
        assertEquals(1, right.getAdapter().getCount());
        // Live updates are started only after the lists have loaded, so the next server-side
        // change has to reach lists that are already open.
        liveUpdates();
        // Finishing ticket 9001 on the server moves it across: the right list grows from 1 to 2
        // and the left list drops to 0.
        server.setTicketStatus(9001, "Finished", false, false);
        waitFor(() -> right.getAdapter().getCount() == 2 && left.getAdapter().getCount() == 0);
    }

    /**
     * Selects the tab, waits for the named row in that tab's list (left for tab 0, right
     * otherwise), clicks it and starts the details activity the app requested.
     */
    private TicketDetailsActivity openTicket(String name, int tab) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(tab).select();
        ListView list = main.findViewById(tab == 0 ? R.id.listViewLeft : R.id.listViewRight);
        waitFor(() -> row(list, name) != null);
        clickRow(list, name);
        return next(TicketDetailsActivity.class);
    }

    @Test public void serviceRequestAndMenuOrderDetails() {
        openRequests();
        TicketDetailsActivity a = openTicket("Room service request", 0);
        assertEquals("Room service request", String.valueOf(a.getSupportActionBar().getTitle()));
        String shown = text(a.findViewById(R.id.content));
        // The whole shown text is the assertion message, so a failure prints what the screen held.
        assertTrue(shown, shown.contains("What do you need?\nTwo extra towels") && shown.contains("IN PROGRESS") && shown.contains("Before noon please"));
        // Closing the details takes three steps: finish marks it, finishTop waits for it, destroys
        // it and passes its result down, and resumeTop brings the main screen back to the front.
        a.finish();
        finishTop();
        resumeTop();
        a = openTicket("Dinner", 1);
        shown = text(a.findViewById(R.id.content));
        // The menu order shows its item, the amount 24 and the finished status in capitals.
        assertTrue(shown, shown.contains("Steak") && shown.contains("24") && shown.contains("FINISHED"));
    }

    @Test public void commentsAreReadAndSent() throws Exception {
        openRequests();
        TicketDetailsActivity a = openTicket("Room service request", 0);
        View content = a.findViewById(R.id.content);
        // The staff reply already on the ticket has to load first, so the comments area is known
        // to be filled before a new message is sent.
        waitFor(() -> text(content).contains("We are on our way."));
        ((EditText) a.findViewById(R.id.edit_message)).setText("Thanks!");
        a.findViewById(R.id.sendBtn).performClick();
        waitFor(() -> text(content).contains("Thanks!"));
        // Reads the server's own state: the last message of the first conversation must be the
        // text just sent, which proves it left the device.
        JsonArray messages = server.state().getAsJsonArray("conversations").get(0).getAsJsonObject().getAsJsonArray("messages");
        assertEquals("Thanks!", messages.get(messages.size() - 1).getAsJsonObject().get("text").getAsString());
        // Live updates start only after sending, so the staff comment added next has to reach a
        // details screen that is already open.
        liveUpdates();
        server.addStaffComment(9001, "Maria", "Towels are there.");
        waitFor(() -> text(content).contains("Towels are there."));
    }

    @Test public void inventoryItemDetails() {
        clickRow(openMyStay(), "Ski lockers (1)");
        waitFor(() -> findText(main.findViewById(R.id.listViewLeft), "L-12") != null);
        clickRow(main.findViewById(R.id.listViewLeft), "L-12");
        // Clicking an inventory item opens the same details activity that tickets use.
        TicketDetailsActivity a = next(TicketDetailsActivity.class);
        assertEquals("Ski locker", String.valueOf(a.getSupportActionBar().getTitle()));
        String shown = text(a.findViewById(R.id.content));
        // Field labels and their values appear on consecutive lines, and the item's status is
        // shown in capitals.
        assertTrue(shown, shown.contains("Locker number\nL-12") && shown.contains("Colour\nBlue") && shown.contains("NEW"));
    }

    @Test public void logOutLeavesThePropertyAndClearsGuestHotelAndCart() {
        signInSmith();
        // Puts a cart entry for the first item of facility 120's first menu into the local
        // database, so the log out can be seen to clear it.
        Facility f = HotelRepository.getInstance().getFacility(120);
        Menu m = f.getMenus().get(0);
        MenuDao.withDatabase(main, db -> {
            db.saveMenu(new FacilityDb(f.getId(), f.getName(), "Menu", null, m, new MenuCartItem(m.getMenuItems().get(0), 1, null, null, new ArrayList<>())));
            return null;
        });
        main.findViewById(R.id.keyTab).performClick();
        // The button exists only once the key tab's content is built, hence the null check before
        // isShown.
        waitFor(() -> main.findViewById(R.id.logoutBtn) != null && main.findViewById(R.id.logoutBtn).isShown());
        main.findViewById(R.id.logoutBtn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming log out makes the app start the start screen and finish the main one.
        StartupActivity start = next(StartupActivity.class);
        assertTrue(main.isFinishing());
        waitFor(() -> start.findViewById(R.id.searchEdit) != null);
        // After log out the guest is not authorized, no property id is stored, the cart count is 0
        // and ticket 9001 is gone from the repository.
        assertFalse(AppPreferences.getInstance().isGuestAuthorized());
        assertNull(AppPreferences.getInstance().getHotelId());
        assertEquals(0, (int) MenuDao.withDatabase(main, MenuDao::countRequestedItems));
        assertNull(HotelRepository.getInstance().getTicket(9001));
    }

    /** Hope Harbour Inn (sign-in optional) chosen from the start screen's search; its home opens. */
    private void openHarbour() {
        // Searching and clicking the first hit starts the loading screen, which goes on to
        // MainActivity by itself, with no tap on a status label.
        EditText search = start().findViewById(R.id.searchEdit);
        search.setText("Harbour");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView properties = next(PropertiesListActivity.class).findViewById(R.id.list);
        properties.performItemClick(properties.getChildAt(0), 0, 0);
        next(LoadingActivity.class);
        main = next(MainActivity.class);
    }

    @Test public void signInFromMyStayLoadsTheGuestsRequests() {
        openHarbour();
        main.findViewById(R.id.navMyStayButton).performClick();
        // On a sign-in-optional property, My Stay asks for sign-in first; after it the main screen
        // is resumed and must load that guest's requests.
        logIn(next(SignInActivity.class), "Garcia", "7");
        resumeTop();
        waitFor(() -> findText(main.findViewById(R.id.listViewLeft), "Late checkout") != null);
    }

    @Test public void logOutWhereSignInIsOptional() {
        openHarbour();
        main.findViewById(R.id.keyTab).performClick();
        waitFor(() -> main.findViewById(R.id.loginBtn) != null && main.findViewById(R.id.loginBtn).isShown());
        main.findViewById(R.id.loginBtn).performClick();
        logIn(next(SignInActivity.class), "Garcia", "7");
        resumeTop();
        TextView label = main.findViewById(R.id.access_label);
        // The access label switches to the logged-in text for room 7 once sign-in is stored.
        waitFor(() -> main.getString(R.string.you_are_logged_in_fmt, "7", "Garcia").equals(label.getText().toString()));
        main.findViewById(R.id.logoutBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Here log out keeps the property: the label returns to the access prompt, the guest is
        // unauthorized, and hotel id 20 stays stored.
        waitFor(() -> main.getString(R.string.access_services).equals(label.getText().toString())
                && !AppPreferences.getInstance().isGuestAuthorized());
        assertEquals(20L, (long) AppPreferences.getInstance().getHotelId());
    }
}
