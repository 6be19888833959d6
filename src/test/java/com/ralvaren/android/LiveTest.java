/*
 * Checks live updates for a signed-in guest. `setUp` starts the server and launches the start
 * screen, then takes the websocket service it asked to start and builds it by hand. It then signs
 * in from the demo button, leaving `main` on the hotel's main screen. Each test changes data on
 * the server and waits for the effect in the repository, in a notification or in the UI.
 * Notifications are looked up by id through the shadow `NotificationManager`. The `@Config` shadow
 * makes the Play services availability check report success.
 */
package com.ralvaren.android;

import static com.ralvaren.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.app.job.JobScheduler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.ui.campaigns.CampaignMessageViewActivity;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.ralvaren.android.whitelabel.hope.production.R;
import com.ralvaren.android.ws.WsMessageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import unnamed.HotelRepository;
import unnamed.UpdateAppDialog;

/** Campaign inbox, live updates over the websocket and push notifications, for Smith signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PlayServices.class, instrumentedPackages = "com.google.android.gms.common")
public class LiveTest {
    /**
     * The main screen reached in `setUp`, used by every test.
     */
    private MainActivity main;
    /**
     * The websocket service's controller, kept so a test can destroy the service.
     */
    private ServiceController<WsMessageService> service;

    @Before public void setUp() throws Exception {
        startServer();
        StartupActivity start = launch(StartupActivity.class, new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class));
        // Robolectric records started services without running them, so the test takes the
        // recorded intent, checks its class and builds the service itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WsMessageService.class.getName(), started.getComponent().getClassName());
        // `startCommand` gets flags 0 and start id 1.
        service = Robolectric.buildService(WsMessageService.class, started).create().startCommand(0, 1);
        main = signInFromDemo(start, "Smith", "101");
    }

    @After public void tearDown() throws Exception { stopServer(); }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static Notification notification(long ticketId) {
        // Notifications are looked up by the hash of the `Long` id, which for an id that fits in
        // an int is the id itself: 9001 hashes to 9001, and a lookup at 0 finds id 0.
        return notifications().getNotification(Long.valueOf(ticketId).hashCode());
    }

    private String title() {
        // `String.valueOf` turns a null title into the text null, so comparisons fail rather than
        // throw.
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    @Test public void inboxShowsUnreadCountAndReadingAMessageMarksItRead() {
        click(main.findViewById(R.id.navMyStayButton));
        String inbox = main.getString(R.string.title_my_apartment_inbox);
        waitFor(() -> main.findViewById(R.id.list) != null && row(main.findViewById(R.id.list), inbox) != null);
        clickRow(main.findViewById(R.id.list), inbox);
        // The inbox title carries the unread count, formatted with 1 here.
        waitFor(() -> main.getString(R.string.title_my_apartment_inbox_fmt, 1).equals(title()));
        ListView list = main.findViewById(R.id.list);
        // One row per campaign message, two in all.
        waitFor(() -> list.getChildCount() == 2);
        assertNotNull(row(list, "Welcome to the Alice Grand Hotel!"));
        clickRow(list, "Cocktails half price 17-19 in the bar.");
        CampaignMessageViewActivity message = next(CampaignMessageViewActivity.class);
        assertEquals(message.getString(R.string.inbox_from_fmt, "Alice Grand Hotel"), ((TextView) message.findViewById(R.id.messageFrom)).getText().toString());
        assertEquals("Happy hour", ((TextView) message.findViewById(R.id.messageSubject)).getText().toString());
        // Reading the message must mark it read both on the server (a `readDate` on the first
        // campaign) and in the local repository under message id 401.
        waitFor(() -> server.state().getAsJsonArray("campaigns").get(0).getAsJsonObject().has("readDate")
                && HotelRepository.getInstance().getCampaignMessage(401).isRead());
        message.finish();
        // `finishTop` pops the message screen once it is finishing and passes its result down;
        // `resumeTop` brings `MainActivity` back, whose title then loses the count.
        finishTop();
        resumeTop();
        waitFor(() -> inbox.equals(title()));
    }

    @Test public void staffChangesArriveOverTheWebsocket() throws Exception {
        // Server changes are made only once the websocket is connected, so they arrive over it.
        waitFor(() -> sockets() > 0);
        server.setTicketStatus(9001, "Finished", false, false);
        waitFor(() -> notification(9001) != null && "Finished".equals(HotelRepository.getInstance().getTicket(9001).getStatus().getValue()));
        assertEquals(main.getString(R.string.dialog_ticket_update_title), shadowOf(notification(9001)).getContentTitle().toString());

        settle(); // the refresh that the status change started would put back the conversation without the comment
        server.addStaffComment(9001, "Anna", "Towels are coming");
        // After the comment, the conversation must hold two messages and the ticket's notification
        // text must become the comment.
        waitFor(() -> HotelRepository.getInstance().getConversation(9001) != null
                && HotelRepository.getInstance().getConversation(9001).messages().size() == 2
                && "Towels are coming".equals(shadowOf(notification(9001)).getContentText().toString()));

        long id = server.addCampaign(null, 10, "Spa", "Spa day tomorrow");
        // A campaign added on the server arrives as notification 0 and in the repository under the
        // returned id.
        waitFor(() -> notification(0) != null && HotelRepository.getInstance().getCampaignMessage(id) != null);
        // The added campaign is the third one in the server's list and must be marked delivered.
        assertTrue(server.state().getAsJsonArray("campaigns").get(2).getAsJsonObject().get("delivered").getAsBoolean());

        JsonObject patch = new JsonObject();
        patch.addProperty("name", "Alice Grand Hotel & Spa");
        server.updateHotel(10, patch);
        waitFor(() -> "Alice Grand Hotel & Spa".equals(RalvaRen.getInstance().getHotel().getName()));

        server.setMinVersion("99.0.0");
        // Raising the minimum version on the server must make `MainActivity` add an
        // `UpdateAppDialog`.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpdateAppDialog));
    }

    @Test public void renewedSessionReopensTheWebsocketWithItsNewKey() throws Exception {
        waitFor(() -> sockets() > 0);
        settle(); // a request still running from the sign-in would take the reauthentication, and this call would get its 401
        String key = AppPreferences.getInstance().getWsConfig().getKey();
        // Resetting the server drops the session; the direct API call below must still return the
        // reservation once the session is renewed.
        server.reset();
        assertEquals("Smith", RalvaRen.getApi().getReservation().getLastName());
        // The old socket must close before a new one is expected.
        waitFor(() -> sockets() == 0);
        waitFor(() -> { // the app reconnects after its fixed delay
            // Each turn moves the main looper's clock on by one second, so a delayed reconnect
            // gets its chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return sockets() > 0;
        });
        // The new connection must use a newly issued key.
        assertNotEquals(key, AppPreferences.getInstance().getWsConfig().getKey());
    }

    @Test public void pushShowsANotificationThatOpensTheTicket() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStoppedService() != null);
        home();
        // Going home must stop the websocket service.
        assertEquals(WsMessageService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // Destroying the service closes the socket, so the update can arrive only as a push.
        service.destroy();
        waitFor(() -> sockets() == 0);
        server.setTicketStatus(9001, "Finished", false, false);
        JsonArray sent = server.state().getAsJsonArray("notifications");
        // The push carries, as its data extra, the `n` field of the last notification the server
        // recorded.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data", sent.get(sent.size() - 1).getAsJsonObject().get("n").toString());
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(push, null);
        // Runs the looper so the ordered broadcast reaches its receivers.
        shadowOf(Looper.getMainLooper()).idle();
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The broadcast must schedule job 1 for `GcmIntentService`; Robolectric doesn't run jobs,
        // so the test calls `onHandleWork` with the same push intent.
        assertEquals(GcmIntentService.class.getName(), jobs.getPendingJob(1).getService().getClassName());
        Robolectric.buildService(GcmIntentService.class).create().get().onHandleWork(push);
        waitFor(() -> notification(9001) != null);
        // The content intent holds several intents, and the one at index 1 is launched directly as
        // the ticket screen.
        Intent open = shadowOf(notification(9001).contentIntent).getSavedIntents()[1];
        TicketDetailsActivity details = launch(TicketDetailsActivity.class, open);
        waitFor(() -> findText(details.getWindow().getDecorView(), "Room service request") != null);
    }

    @Test public void eachTicketNotificationOpensItsOwnTicket() {
        waitFor(() -> sockets() > 0);
        server.setTicketStatus(9001, "Finished", false, false);
        waitFor(() -> notification(9001) != null);
        // The second ticket's last flag is true, unlike the first.
        server.setTicketStatus(9002, "Finished", false, true);
        waitFor(() -> notification(9002) != null);
        // Opening the first ticket's notification after the second was posted shows each
        // notification kept its own ticket.
        TicketDetailsActivity details = launch(TicketDetailsActivity.class, shadowOf(notification(9001).contentIntent).getSavedIntents()[1]);
        waitFor(() -> findText(details.getWindow().getDecorView(), "Room service request") != null);
    }
}
