/*
 * Leaves the current hotel on the server in the background and returns whether the call completed
 * without an exception. On the main thread, a success counts requested menu items for the
 * leave-hotel analytics event. It also stores the guest's auth UUID as the global value for the
 * current hotel id. Whether or not leaving succeeded, the task then logs out through RalvaRen and
 * posts a SyncEvent.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.GlobalPreferences;
import com.ralvaren.android.common.GuestAnalytics.HotelLoginEvents;
import com.ralvaren.android.data.MenuDao;

import retrofit.RetrofitError;

import de.greenrobot.event.EventBus;
import unnamed.Logger;
import unnamed.SyncEvent;

public class LeaveHotelTask extends BaseNetworkTask<Void, Void, Boolean> {

    public LeaveHotelTask(Context context) {
        super(context,true, true);
    }

    protected Boolean leaveHotel(Void... params) {
        super.doInBackground(params);
        boolean hotelLeft = false;
        try {
            RalvaRen.getApi().leaveHotel();
            hotelLeft = true;
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        return hotelLeft;
    }

    protected void onHotelLeft(Boolean hotelLeft) {
        super.onPostExecute(hotelLeft);
        AppPreferences prefs = AppPreferences.getInstance();
        // hotelLeft comes from a primitive boolean in leaveHotel, so unboxing it here cannot meet
        // null.
        if (hotelLeft) {
            int itemsRequested = MenuDao.withDatabase(activity, new MenuDao.DatabaseCallback<Integer>() {
                @Override
                public Integer execute(MenuDao db) {
                    return countRequestedItems(db);
                }

                Integer countRequestedItems(MenuDao db) {
                    return db.countRequestedItems();
                }
            });
            HotelLoginEvents.leaveHotel(itemsRequested);

            final Long hotelId = prefs.getHotelId();
            if (hotelId != null) {
                // Unlike AuthenticateGuestTask, which stores null for the hotel, this keeps the
                // guest's auth UUID under the hotel id.
                GlobalPreferences.getInstance().setHotelValue(hotelId, prefs.getAuthUuid());
            } else {
                // A missing hotel id is only warned about; the steps below still run.
                Logger.warn("Should be inside hotel when leaving it");
            }
        }
        // Logout and the SyncEvent follow even when the server call failed.
        RalvaRen.getInstance().logout();
        EventBus.getDefault().post(new SyncEvent());
    }

    @Override protected Boolean doInBackground(Void... params) {
        return leaveHotel(params);
    }

    @Override protected void onPostExecute(Boolean hotelLeft) {
        onHotelLeft(hotelLeft);
    }
}
