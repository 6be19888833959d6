/*
 * Fetches one hotel preview by id in the background and requests its background image before
 * returning it. It returns null on a RetrofitError.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.HotelPreview;

import retrofit.RetrofitError;

import unnamed.ImageLoaderHolder;
import unnamed.Logger;

/**
 * Fetches a hotel preview and preloads its background image.
 */
public class HotelPreviewTask extends BaseNetworkTask<Void, Void, HotelPreview> {
    private final long hotelId;

    public HotelPreviewTask(Context context, long hotelId) {
        super(context, false);
        this.hotelId = hotelId;
    }

    protected HotelPreview fetchHotelPreview(Void... params) {
        Logger.debug("Fetching hotel");
        super.doInBackground(params);
        try {
            final HotelPreview hotelPreview = RalvaRen.getHotelFinder().getHotelPreview(hotelId);
            // The URL goes to the loader without an emptiness check, unlike in NearbyHotelTask.
            final String url = hotelPreview.getBackgroundUrl();
            Logger.info("Loading bg image: %s", url);
            ImageLoaderHolder.getInstance().load(url);
            return hotelPreview;
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        }
        return null;
    }

    @Override protected HotelPreview doInBackground(Void... params) {
        return fetchHotelPreview(params);
    }
}
