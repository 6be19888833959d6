/*
 * Reacts to websocket notifications. It records each notification's id, then, by type, starts
 * background tasks on the AsyncTask thread pool that reload the hotel, guest history,
 * conversations or campaign messages, and shows system notifications through the injected
 * NotificationHelper. The current activity, taken from the app object, is handed to most tasks.
 */
package com.ralvaren.android.common;

import android.os.AsyncTask;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.NotificationHelper;
import com.ralvaren.android.StayDataLoader;
import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.WsNotification;
import com.ralvaren.android.network.CheckoutTask;
import com.ralvaren.android.network.ConversationTask;
import com.ralvaren.android.network.GuestHistoryTask;
import com.ralvaren.android.network.HotelLoadTask;
import com.ralvaren.android.network.SendConfirmationTask;
import com.ralvaren.android.network.UpdateServerStatusTask;
import com.ralvaren.android.network.api.CampaignMessage;

import java.util.List;

import unnamed.CampaignMessagesTask;
import timber.log.Timber;

public final class NotificationHandler {
    private AppPreferences store;
    private NotificationHelper dispatcher;

    public NotificationHandler(AppPreferences store, NotificationHelper dispatcher) {
        this.store = store;
        this.dispatcher = dispatcher;
    }

    public void handle(final WsNotification notification) {
        // The id is stored before the switch, so unknown types still advance the last seen id.
        store.setLastNotificationId(notification.getId());

        switch (notification.type()) {
            case HOTEL_UPDATE:
                refreshHotel();
                break;

            case TICKET_UPDATE:
                handleTicketUpdate(notification);
                break;

            case TICKET_CREATED_BY_STAFF:
                handleStaffTicketCreated();
                break;

            case TICKET_COMMENT:
                handleTicketComment(notification);
                break;

            case CAMPAIGN:
                handleCampaign(notification);
                break;

            case MIN_VERSION_UPDATE:
                checkMinVersion();
                break;

            case BRANDING_UPDATE:
                // While StayDataLoader has pending ids only the branding is reloaded; otherwise
                // the whole hotel is reloaded, which also triggers a version check.
                if (StayDataLoader.hasPendingIds()) {
                    refreshBranding();
                } else {
                    refreshHotel();
                }
                break;

            default:
                Timber.w("Unexpected ws notification came: %s", notification);
                break;
        }
    }

    private void handleCampaign(final WsNotification notification) {
        long campaignMessageId = notification.campaignMessageId();
        // The confirmation task and the message load run in parallel on the pool, with no order
        // between them.
        new SendConfirmationTask(campaignMessageId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        BaseActivity activity = RalvaRen.getInstance().getCurrentActivity();
        new CampaignMessagesTask(activity) {
            @Override
            protected void onMessagesLoaded(List<CampaignMessage> messages) {
                // The base task handles the loaded messages first, and only then is the
                // notification shown.
                super.onMessagesLoaded(messages);
                dispatch(notification);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void checkMinVersion() {
        BaseActivity activity = RalvaRen.getInstance().getCurrentActivity();

        if (activity != null) {
            new UpdateServerStatusTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void refreshBranding() {
        StayDataLoader.getInstance().refreshBranding();
    }

    private void refreshHotel() {
        new HotelLoadTask(null, store.getHotelId(), new HotelLoadTask.HotelLoadListener() {
            @Override
            public void onLoaded(Hotel hotel) {
                // Once the hotel has loaded, guest history is refreshed without an activity.
                refreshData((BaseActivity) null);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // Runs at once and does not wait for the hotel load above.
        checkMinVersion();
    }

    private void handleTicketUpdate(final WsNotification notification) {
        BaseActivity activity = RalvaRen.getInstance().getCurrentActivity();

        // Rejections are always shown, and a rejected reservation also starts a checkout task.
        // Other updates are shown unless marked hidden. Guest history is refreshed in every case.
        if (notification.isTicketRejected()) {
            showNotification(notification);
            if (notification.ticketType() == WsNotification.TicketType.RESERVATION) {
                new CheckoutTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            if (!notification.isHidden()) {
                showNotification(notification);
            }
        }

        refreshData(activity);
    }

    private void handleStaffTicketCreated() {
        refreshData((BaseActivity) null);
    }

    private void handleTicketComment(final WsNotification notification) {
        BaseActivity activity = RalvaRen.getInstance().getCurrentActivity();
        new ConversationTask(activity, notification.ticketId()) {
            @Override
            protected void onPostExecute(Conversation conversation) {
                // Routes through onConversationLoaded so the base task's result handling runs
                // before the user is alerted.
                onConversationLoaded(conversation);
            }

            protected void onConversationLoaded(Conversation conversation) {
                super.onPostExecute(conversation);
                dispatch(notification);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void dispatch(final WsNotification notification) {
        // General notification, used for campaigns and comments. Ticket updates go through the
        // separate ticket-update call below.
        dispatcher.showNotification(notification);
    }

    private void showNotification(WsNotification notification) {
        dispatcher.showTicketUpdateNotification(notification);
    }

    private void refreshData(BaseActivity activity) {
        new GuestHistoryTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
