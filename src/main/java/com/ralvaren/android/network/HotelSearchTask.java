/*
 * Looks up a hotel by name in the background, picks the first search hit and preloads its
 * background image. On the main thread, a null result registers a ConnectionErrorDialog with
 * fail_to_load_hotel. Otherwise onHotelFound is called. It does nothing here, so only a subclass
 * that overrides it receives the hotel.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

import unnamed.ConnectionErrorDialog;
import unnamed.ImageLoaderHolder;
import unnamed.Logger;

public class HotelSearchTask extends BaseNetworkTask<Void, Void, HotelPreview> {
    private final String name;

    public HotelSearchTask(Context context, String name) {
        super(context, true);
        this.name = name;
    }

    protected HotelPreview searchHotel(Void... params) {
        super.doInBackground(params);
        try {
            final List<HotelPreview> hotels = RalvaRen.getHotelFinder().searchHotels(name);
            Logger.debug("hotels with name '%s': %s", name, hotels);
            if (hotels.isEmpty()) {
                // No hits and failures both return null, so the user sees the same error dialog
                // for either.
                return null;
            }
            // Only the first hit is used; the rest of the list is dropped.
            final HotelPreview hotelPreview = hotels.get(0);
            ImageLoaderHolder.getInstance().load(hotelPreview.getBackgroundUrl());
            return hotelPreview;
        } catch (Exception e) {
            Logger.error(e, e.getMessage());
        }
        return null;
    }

    protected void onSearchResult(HotelPreview result) {
        super.onPostExecute(result);
        if (result == null) {
            ConnectionErrorDialog.newInstance(R.string.fail_to_load_hotel).register(activity);
        } else {
            onHotelFound(result);
        }
    }

    /**
     * Called on the main thread, only with a non-null hotel; empty by default.
     */
    public void onHotelFound(HotelPreview result) {}

    @Override protected HotelPreview doInBackground(Void... params) {
        return searchHotel(params);
    }

    @Override protected void onPostExecute(HotelPreview result) {
        onSearchResult(result);
    }
}
