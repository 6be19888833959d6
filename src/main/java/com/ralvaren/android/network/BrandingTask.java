/*
 * Fetches branding on a background thread through the AliceApi from RalvaRen.getApi() and returns
 * null when the call fails. It adds no main-thread handling of its own.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.theme.Branding;

import retrofit.RetrofitError;

import unnamed.Logger;

/**
 * Retrieves the branding of a property, or of the group when no property id is set.
 */
public class BrandingTask extends BaseNetworkTask<Void, Void, Branding> {
    /**
     * A value of 0 means no property and selects the group lookup instead.
     */
    private final long propertyId;
    private final long groupId;

    public BrandingTask(Context context, long propertyId, long groupId) {
        super(context, false);
        this.propertyId = propertyId;
        this.groupId = groupId;
    }

    protected Branding fetchBranding(Void... params) {
        Logger.debug("Fetching branding");
        super.doInBackground(params);
        Branding branding = null;
        final AliceApi api = RalvaRen.getApi();
        try {
            // Example: propertyId 0 with groupId 7 calls getBrandingForGroup(7). Any non-zero
            // propertyId ignores groupId.
            if (propertyId != 0) {
                branding = api.getBrandingForProperty(propertyId);
            } else {
                branding = api.getBrandingForGroup(groupId);
            }
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        return branding;
    }

    @Override protected Branding doInBackground(Void... params) {
        return fetchBranding(params);
    }
}
