/*
 * Logs the device out on the server in the background, sending the stored GCM id. On the main
 * thread it then clears local guest state whether or not the request succeeded. The cleanup counts
 * requested menu items for the logout analytics event, cancels all notifications, clears the
 * reservation in AppPreferences and posts FlagEvent(false).
 */
package com.ralvaren.android.network;

import android.app.NotificationManager;
import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.GuestAnalytics.HotelLoginEvents;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.network.api.CheckoutRequest;

import retrofit.RetrofitError;

import de.greenrobot.event.EventBus;
import unnamed.FlagEvent;
import unnamed.Logger;

public class CheckoutTask extends BaseNetworkTask<Void, Void, Void> {

    public CheckoutTask(Context context) {
        super(context, false, true);
    }

    protected Void checkout(Void... params) {
        super.doInBackground(params);
        try {
            RalvaRen.getApi().logout(
                    new CheckoutRequest(AppPreferences.getInstance().getGcmId()));
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        return null;
    }

    protected void onCheckedOut(Void result) {
        super.onPostExecute(result);
        // The requested-item count is read from the menu database before the reservation is
        // cleared below.
        int itemsRequested = MenuDao.withDatabase(activity, new MenuDao.DatabaseCallback<Integer>() {
            @Override
            public Integer execute(MenuDao db) {
                return countRequestedItems(db);
            }

            Integer countRequestedItems(MenuDao db) {
                return db.countRequestedItems();
            }
        });
        HotelLoginEvents.logOut(itemsRequested);

        NotificationManager notificationManager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has shown, not only those tied to the
        // stay.
        notificationManager.cancelAll();
        AppPreferences.getInstance().clearReservation();
        // FlagEvent(false) is the same signal AuthenticateGuestTask posts after a failed login.
        EventBus.getDefault().post(new FlagEvent(false));
    }

    @Override protected Void doInBackground(Void... params) {
        return checkout(params);
    }

    @Override protected void onPostExecute(Void result) {
        onCheckedOut(result);
    }
}
