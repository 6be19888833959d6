/*
 * Authenticates a guest by UUID on a background thread and then reacts on the main thread. If the
 * preferences say the stored hotel has not been entered yet, it first enters that hotel on the
 * server. On success it authorizes the guest in AppPreferences, starts a GuestHistoryTask and
 * posts FlagEvent(true). On a failed response it clears the reservation. A null or unsuccessful
 * response ends by posting FlagEvent(false), unless the hotel-id check throws first.
 * doInBackground and onPostExecute only delegate to the two named methods.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.GlobalPreferences;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;
import com.ralvaren.android.network.api.GuestAuthResponse;

import retrofit.RetrofitError;

import de.greenrobot.event.EventBus;
import unnamed.FlagEvent;
import unnamed.HotelEnteredEvent;
import unnamed.Logger;

public class AuthenticateGuestTask extends BaseNetworkTask<Void, Void, GuestAuthResponse> {
    /**
     * UUID sent to authWithUuid and, on success, stored through authorizeGuest.
     */
    private final String uuid;

    public AuthenticateGuestTask(Context context, String uuid) {
        super(context, true);
        this.uuid = uuid;
    }

    protected GuestAuthResponse authenticateGuest(Void... params) {
        super.doInBackground(params);
        GuestAuthResponse response = null;
        try {
            final AppPreferences prefs = AppPreferences.getInstance();
            final Long hotelId = prefs.getHotelId();
            // Entering is skipped when the hotel is already entered or no hotel id is stored.
            // HotelEnteredEvent is posted only after enterHotel returns without throwing.
            if (!prefs.isPropertyEntered() && hotelId != null) {
                RalvaRen.getApi().enterHotel(new AppAuthByHotelRequest(hotelId));
                EventBus.getDefault().post(new HotelEnteredEvent());
            }
            response = RalvaRen.getApi().authWithUuid(uuid);
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        return response;
    }

    protected void handleAuthResponse(GuestAuthResponse response) {
        super.onPostExecute(response);

        AppPreferences prefs = AppPreferences.getInstance();
        if (response != null) {
            final Long hotelId = prefs.getHotelId();
            // A non-null response with no stored hotel id throws on the main thread, so no
            // FlagEvent is posted in that case.
            if (hotelId == null) {
                throw new IllegalStateException("Should be inside hotel when logging in");
            }
            // The global per-hotel value is set to null before success is checked, so this happens
            // for both successful and failed responses.
            GlobalPreferences.getInstance().setHotelValue(hotelId, null);

            if (response.isSuccess()) {
                prefs.authorizeGuest(uuid);
                new GuestHistoryTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                EventBus.getDefault().post(new FlagEvent(true));
                // Returning here keeps the FlagEvent(false) below from also being posted.
                return;
            } else {
                prefs.clearReservation();
            }
        }
        EventBus.getDefault().post(new FlagEvent(false));
    }

    @Override protected void onPostExecute(GuestAuthResponse result) {
        handleAuthResponse(result);
    }

    @Override protected GuestAuthResponse doInBackground(Void... params) {
        return authenticateGuest(params);
    }
}
