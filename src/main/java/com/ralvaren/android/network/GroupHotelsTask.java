/*
 * All work runs in the background. The group's hotel previews are fetched from the hotel finder
 * and saved to HotelRepository. Each background URL is then handed to the image loader before the
 * list is returned.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.HotelPreview;

import java.util.List;

import retrofit.RetrofitError;

import unnamed.HotelRepository;
import unnamed.ImageLoaderHolder;
import unnamed.Logger;

/**
 * Fetches the hotels of a group, stores them and preloads their background images.
 */
public class GroupHotelsTask extends BaseNetworkTask<Void, Void, List<HotelPreview>> {
    private final long groupId;

    public GroupHotelsTask(Context context, long groupId) {
        super(context, false);
        this.groupId = groupId;
    }

    protected List<HotelPreview> fetchGroupHotels(Void... params) {
        Logger.debug("Fetching hotels in group");
        super.doInBackground(params);
        try {
            final List<HotelPreview> hotels = RalvaRen.getHotelFinder().getGroupHotels(groupId);
            // Hotels are saved before any image load starts, so an exception inside the loop still
            // leaves them stored.
            HotelRepository.getInstance().saveHotelPreviews(hotels);
            for (HotelPreview hotelPreview : hotels) {
                final String url = hotelPreview.getBackgroundUrl();
                Logger.info("Loading bg image: %s", url);
                // One load request per preview, in list order.
                ImageLoaderHolder.getInstance().load(url);
            }
            return hotels;
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        }
        return null;
    }

    @Override protected List<HotelPreview> doInBackground(Void... params) {
        return fetchGroupHotels(params);
    }
}
