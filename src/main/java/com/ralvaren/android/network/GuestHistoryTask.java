/*
 * Loads the guest's view history in the background, then stores its reservation and tickets on the
 * main thread and starts follow-up syncs. The background step returns a pair of tickets and
 * reservation only when both the history and its reservation are present; otherwise it returns
 * null, and a null result skips all main-thread work. Otherwise the reservation is saved in the
 * hotel session storage and any tickets are saved. LoadConversationsTask starts when messaging is
 * enabled, and SyncTicketsTask is always started.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.util.Pair;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.GuestViewHistory;
import com.ralvaren.android.models.Reservation;
import com.ralvaren.android.models.Ticket;

import java.util.List;

import retrofit.RetrofitError;

import unnamed.HotelRepository;
import unnamed.Logger;
import unnamed.ReservationStore;
import unnamed.SyncTicketsTask;

public class GuestHistoryTask extends BaseNetworkTask<String, Void, Pair<List<Ticket>, Reservation>> {

    public GuestHistoryTask(Context context) {
        super(context, false);
    }

    protected Pair<List<Ticket>, Reservation> fetchGuestHistory(String... params) {
        super.doInBackground(params);
        GuestViewHistory guestViewHistory = null;
        try {
            // Without an API instance the request is skipped and the result becomes null.
            if (RalvaRen.getApi() != null) {
                // The String params go straight to getGuestViewHistory; AuthenticateGuestTask
                // starts this task with none.
                guestViewHistory = RalvaRen.getApi().getGuestViewHistory(params);
            }
        } catch (RetrofitError e) {
            Logger.error(e, "Failed to execute getGuestViewHistory request.");
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        // A history with tickets but no reservation still yields null, so its tickets are not
        // saved.
        if (guestViewHistory != null && guestViewHistory.getReservation() != null) {
            return Pair.create(guestViewHistory.getTickets(), guestViewHistory.getReservation());
        }
        return null;
    }

    protected void onHistoryLoaded(Pair<List<Ticket>, Reservation> result) {
        super.onPostExecute(result);
        if (result == null) {
            return;
        }

        ReservationStore.save(RalvaRen.getHotelSession().getStorage(), result.second);
        final List<Ticket> tickets = result.first;
        // Tickets may be null in the pair, but the reservation cannot be, given the check in
        // fetchGuestHistory.
        if (tickets != null) {
            HotelRepository.getInstance().saveTickets(tickets);
        }

        if (AppPreferences.getInstance().isMessagingEnabled()) {
            new LoadConversationsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // SyncTicketsTask runs whether or not messaging is enabled.
        new SyncTicketsTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Pair<List<Ticket>, Reservation> doInBackground(String... params) {
        return fetchGuestHistory(params);
    }

    @Override
    protected void onPostExecute(Pair<List<Ticket>, Reservation> result) {
        onHistoryLoaded(result);
    }
}
