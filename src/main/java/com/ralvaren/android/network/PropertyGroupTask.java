/*
 * Runs entirely in the background and returns the fetched group, or null on a RetrofitError; no
 * main-thread step is added.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.PropertyGroup;

import retrofit.RetrofitError;

import unnamed.HotelRepository;
import unnamed.Logger;

/**
 * Fetches a property group and stores it.
 */
public class PropertyGroupTask extends BaseNetworkTask<Void, Void, PropertyGroup> {
    private final long groupId;

    public PropertyGroupTask(Context context, long groupId) {
        super(context, false);
        this.groupId = groupId;
    }

    protected PropertyGroup fetchPropertyGroup(Void... params) {
        super.doInBackground(params);
        try {
            final PropertyGroup propertyGroup = RalvaRen.getHotelFinder().getPropertyGroup(groupId);
            // The group is saved before it is returned, so the repository holds it even if the
            // caller ignores the result.
            HotelRepository.getInstance().savePropertyGroup(propertyGroup);
            return propertyGroup;
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        }
        return null;
    }

    @Override protected PropertyGroup doInBackground(Void... params) {
        return fetchPropertyGroup(params);
    }
}
