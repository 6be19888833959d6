/*
 * Finds hotels near a location and returns the first one, preloading its background image when it
 * has a URL. An empty result records a findMeNoneFound analytics event and returns null. A
 * RetrofitError also returns null, without that event. No main-thread handling is added.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.Constants;
import com.ralvaren.android.common.GuestAnalytics.MainScreenEvents;
import com.ralvaren.android.models.HotelPreview;

import java.util.List;

import retrofit.RetrofitError;

import unnamed.ImageLoaderHolder;
import unnamed.Logger;

public class NearbyHotelTask extends BaseNetworkTask<Void, Void, HotelPreview> {
    /**
     * Must be non-null when the task runs, since a NullPointerException from getLatitude is not
     * caught.
     */
    private Location location;

    public NearbyHotelTask(Context context, Location location) {
        super(context, false);
        this.location = location;
    }

    @Override protected HotelPreview doInBackground(Void... params) {
        return fetchNearbyHotel(params);
    }

    protected HotelPreview fetchNearbyHotel(Void... params) {
        super.doInBackground(params);
        try {
            final List<HotelPreview> hotelPreviews =
                    RalvaRen.getHotelFinder().findNearbyHotels(location.getLatitude(), location.getLongitude(), Constants.noGroupId);
            if (!hotelPreviews.isEmpty()) {
                final HotelPreview hotelPreview = hotelPreviews.get(0);
                final String url = hotelPreview.getBackgroundUrl();
                // A null or empty URL is skipped; the hotel is returned anyway.
                if (!TextUtils.isEmpty(url)) {
                    ImageLoaderHolder.getInstance().load(url);
                }
                return hotelPreview;
            } else {
                MainScreenEvents.findMeNoneFound(location);
            }
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        }
        return null;
    }
}
