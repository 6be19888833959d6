/*
 * Signs a guest in with name, room number and check-in code, entering the stored hotel first when
 * the property is not yet marked as entered. authenticateGuest does the network calls off the UI
 * thread and returns null on any caught error. onAuthResult then records a success in
 * AppPreferences, logs an analytics login and closes the sign-in screen, or clears the reservation
 * when the server reports failure.
 */
package com.ralvaren.android.network;

import android.app.Activity;
import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.GlobalPreferences;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;
import com.ralvaren.android.network.api.CheckinInfoInputRequest;
import com.ralvaren.android.network.api.GuestAuthResponse;
import com.ralvaren.android.ui.auth.SignInActivity;

import retrofit.RetrofitError;

import unnamed.AppLog;
import de.greenrobot.event.EventBus;
import unnamed.FlagEvent;
import unnamed.HotelEnteredEvent;

/**
 * Sends authentication request for a guest. If request succeeds, posts {@link FlagEvent FlagEvent}(true) to {@link EventBus EventBus},
 * otherwise posts {@link FlagEvent FlagEvent}(false) event.
 */
public class AuthGuestTask extends BaseNetworkTask {

    /**
     * These three values are sent in the request and, on success, stored by saveAuthorization, so
     * what is saved matches what the server accepted.
     */
    private final String guestName;
    private final String checkinCode;
    private final String roomNumber;

    public AuthGuestTask(Context context, String guestName, String roomNumber, String checkinCode) {
        super(context, true);
        this.guestName = guestName;
        this.checkinCode = checkinCode;
        this.roomNumber = roomNumber;
    }

    protected GuestAuthResponse authenticateGuest(Void... params) {
        super.doInBackground(params);

        try {
            AppPreferences prefs = AppPreferences.getInstance();
            // Entering the hotel must come before the guest login; HotelEnteredEvent is posted
            // only after enterHotel returns without throwing.
            if (!prefs.isPropertyEntered()) {
                Long hotelId = prefs.getHotelId();
                AliceApi api = RalvaRen.getApi();
                api.enterHotel(new AppAuthByHotelRequest(hotelId));
                EventBus.getDefault().post(new HotelEnteredEvent());
            }

            AliceApi api = RalvaRen.getApi();
            CheckinInfoInputRequest request = new CheckinInfoInputRequest(guestName, roomNumber, checkinCode);
            // The response is returned whether or not it reports success; onAuthResult decides
            // based on isSuccess.
            return api.authGuest(request);
        } catch (RetrofitError e) {
            // Caught errors are logged and yield null, which onAuthResult reports as
            // FlagEvent(false) without touching the reservation.
            AppLog.error(e, e.getMessage());
        } catch (NullPointerException e) {
            AppLog.error(e, e.getMessage());
        }
        return null;
    }

    protected void onAuthResult(GuestAuthResponse result) {
        // Removes the base class's progress dialog before any outcome handling.
        super.onPostExecute(result);

        AppPreferences prefs = AppPreferences.getInstance();

        if (result != null) {
            Long hotelId = prefs.getHotelId();
            if (hotelId == null) {
                // A non-null response without a stored hotel id is treated as an impossible state
                // and throws on the UI thread.
                throw new IllegalStateException("Should be inside hotel when logging in");
            }

            // The per-hotel global value is reset to null for any non-null response, successful or
            // not.
            GlobalPreferences.getInstance().setHotelValue(hotelId, null);

            if (result.isSuccess()) {
                prefs.saveAuthorization(guestName, roomNumber, checkinCode, result.getUuid());
                GuestAnalytics.HotelLoginEvents.logIn();

                // Only a SignInActivity host is closed with RESULT_OK; any other host stays open
                // and learns the outcome from the FlagEvent.
                if (activity instanceof SignInActivity) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }

                EventBus.getDefault().post(new FlagEvent(true));
                return;
            } else {
                prefs.clearReservation();
            }
        }

        // TODO: Not successful result processing here and in AuthByAccessTokenTask is
        // duplicated, consider refactoring
        EventBus.getDefault().post(new FlagEvent(false));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return authenticateGuest();
    }

    @Override
    protected void onPostExecute(Object result) {
        onAuthResult((GuestAuthResponse) result);
    }

}
