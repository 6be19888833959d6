package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.network.api.AppAuthByHotelRequest;

import retrofit.RetrofitError;

import de.greenrobot.event.EventBus;
import unnamed.HotelEnteredEvent;
import unnamed.Logger;

/**
 * Enters the given hotel if needed and loads its full JSON.
 */
public class HotelLoadTask extends BaseNetworkTask<Void, Void, Hotel> {
    private final long hotelId;
    private final HotelLoadListener listener;

    /**
     * Listener through which results are delivered.
     */
    public interface HotelLoadListener {

        /**
         * Called when loading has finished.
         *
         * @param hotel Hotel JSON as fetched from server, or null when loading failed
         */
        void onLoaded(Hotel hotel);
    }

    public HotelLoadTask(Context context, long hotelId, HotelLoadListener listener) {
        this(context, true, hotelId, listener);
    }

    public HotelLoadTask(Context context, boolean showProgress, long hotelId, HotelLoadListener listener) {
        super(context, showProgress);
        this.hotelId = hotelId;
        this.listener = listener;
    }

    protected Hotel loadFullHotel(Void... params) {
        super.doInBackground(params);
        Logger.debug("Loading full JSON.");
        Hotel hotel = null;
        try {
            final AppPreferences prefs = AppPreferences.getInstance();
            final Long currentHotelId = prefs.getHotelId();
            // Enters the hotel when none is stored or the stored id differs, and marks the
            // property as entered. The same hotel id skips the enter call.
            if (currentHotelId == null || hotelId != currentHotelId) {
                RalvaRen.getApi().enterHotel(new AppAuthByHotelRequest(hotelId));
                prefs.setPropertyEntered(true);
                EventBus.getDefault().post(new HotelEnteredEvent());
            }
            // A null result throws a NullPointerException at the check below, which is caught, and
            // the task returns null.
            hotel = RalvaRen.getApi().getFullJson();
            // If a hotel requires guest authorization and the guest is not authorized,
            // pass the hotel JSON to the listener without storing it
            if (hotel.isGuestAuthRequired() && !prefs.isGuestAuthorized()) {
                return hotel;
            }
            // Only hotels the guest may see are stored in the session.
            RalvaRen.getHotelSession().setHotel(hotel);
            return hotel;
        } catch (RetrofitError e) {
            Logger.error(e, "Failed to fetch hotel %d", hotelId);
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        return null;
    }

    /**
     * The listener is optional. It receives null on failure.
     */
    protected void onHotelLoaded(Hotel result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onLoaded(result);
        }
    }

    @Override protected Hotel doInBackground(Void... params) {
        return loadFullHotel(params);
    }

    @Override protected void onPostExecute(Hotel result) {
        onHotelLoaded(result);
    }
}
