/*
 * Searches hotels by a term in the background, starts loading each result's background image at
 * once and returns the list. On the main thread, a null result registers a ConnectionErrorDialog
 * with the fail_to_load_list message.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

import retrofit.RetrofitError;

import unnamed.ConnectionErrorDialog;
import unnamed.ImageLoaderHolder;
import unnamed.Logger;

/**
 * Searches hotels and preloads their background images.
 */
public class HotelListTask extends BaseNetworkTask<Void, Void, List<HotelPreview>> {
    /**
     * Term passed unchanged to searchHotels.
     */
    private String searchTerm;

    public HotelListTask(Context context, String searchTerm) {
        super(context, true);
        this.searchTerm = searchTerm;
    }

    protected List<HotelPreview> fetchHotels(Void... params) {
        Logger.debug("Fetching hotels");
        super.doInBackground(params);
        try {
            final List<HotelPreview> hotels = RalvaRen.getHotelFinder().searchHotels(searchTerm);
            // load bg image immediately
            for (HotelPreview hotel : hotels) {
                ImageLoaderHolder.getInstance().load(hotel.getBackgroundUrl());
            }
            return hotels;
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        }
        return null;
    }

    protected void onHotelsLoaded(List<HotelPreview> result) {
        super.onPostExecute(result);
        // An empty list is not null, so a search with no hits shows no dialog.
        if (result == null) {
            ConnectionErrorDialog.newInstance(R.string.fail_to_load_list).register(activity);
        }
    }

    @Override protected List<HotelPreview> doInBackground(Void... params) {
        return fetchHotels(params);
    }

    @Override protected void onPostExecute(List<HotelPreview> result) {
        onHotelsLoaded(result);
    }
}
