/*
 * Signs a guest in with an access token in two server steps: exchange the token for a UUID, then
 * authenticate with that UUID. The calls run off the UI thread in authenticateByAccessToken, and
 * onAuthResult stores the outcome in AppPreferences and posts a FlagEvent whose flag tells
 * listeners whether sign-in succeeded. Before that, it enters the stored hotel if this has not
 * happened yet, posting HotelEnteredEvent.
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

import unnamed.AppLog;
import de.greenrobot.event.EventBus;
import unnamed.FlagEvent;
import unnamed.HotelEnteredEvent;

public class AuthByAccessTokenTask extends BaseNetworkTask {

    private final String accessToken;

    public AuthByAccessTokenTask(Context context, String accessToken) {
        super(context, true);
        this.accessToken = accessToken;
    }

    protected GuestAuthResponse authenticateByAccessToken(Void... params) {
        super.doInBackground(params);

        try {
            AppPreferences prefs = AppPreferences.getInstance();
            Long hotelId = prefs.getHotelId();
            // The hotel is entered only when a hotel id is stored and the property is not yet
            // marked as entered; otherwise this step is skipped.
            if (!prefs.isPropertyEntered() && (hotelId != null)) {
                RalvaRen.getApi().enterHotel(new AppAuthByHotelRequest(hotelId));
                EventBus.getDefault().post(new HotelEnteredEvent());
            }
            GuestAuthResponse result = RalvaRen.getApi().getUuidByAccessToken(accessToken);
            // After a successful exchange the response is replaced by the UUID login response; a
            // failed exchange is returned as is and handled as a failed login.
            if (result.isSuccess()) {
                result = RalvaRen.getApi().authWithUuid(result.getUuid());
            }
            return result;
        } catch (RetrofitError e) {
            AppLog.error(e, e.getMessage());
        } catch (NullPointerException e) {
            AppLog.error(e, e.getMessage());
        }
        return null;
    }

    protected void onAuthResult(GuestAuthResponse result) {
        // Calling the base onPostExecute first removes the progress dialog that the base class
        // showed.
        super.onPostExecute(result);

        AppPreferences prefs = AppPreferences.getInstance();

        if (result != null) {
            Long hotelId = prefs.getHotelId();
            // A non-null response without a stored hotel id is treated as an impossible state and
            // throws on the UI thread.
            if (hotelId == null) {
                throw new IllegalStateException("Should be inside hotel when logging in");
            }

            // The per-hotel global value is reset to null for any non-null response, successful or
            // not.
            GlobalPreferences.getInstance().setHotelValue(hotelId, null);

            if (result.isSuccess()) {
                prefs.authorizeGuest(result.getUuid());

                GuestHistoryTask task = new GuestHistoryTask(activity);
                // History is fetched on the thread pool executor so it runs in parallel instead of
                // waiting in the default serial queue behind other tasks.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

                EventBus.getDefault().post(new FlagEvent(true));

                return;
            } else {
                // A response that reports failure clears the stored reservation before the false
                // FlagEvent is posted below.
                prefs.clearReservation();
            }
        }
        EventBus.getDefault().post(new FlagEvent(false));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return authenticateByAccessToken();
    }

    @Override
    protected void onPostExecute(Object result) {
        onAuthResult((GuestAuthResponse) result);
    }

}
