/*
 * Requests the WsConfig in the background. When no GCM id is stored, it first obtains a Firebase
 * token and saves it to preferences. The request carries the token and two group constants and is
 * kept in a field. It is logged again on the main thread with a success or failure label.
 */
package com.ralvaren.android.network;

import android.text.TextUtils;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.Constants;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.network.api.GetWsConfigRequest;
import com.ralvaren.android.network.api.WsConfig;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

import retrofit.RetrofitError;

import unnamed.Logger;

public class WsConfigTask extends BaseNetworkTask<Void, Void, WsConfig> {
    /**
     * Written in the background step and read after completion for the finish log.
     */
    private GetWsConfigRequest request;

    public WsConfigTask() {
        super(null, false);
    }

    protected WsConfig fetchWsConfig(Void... params) {
        super.doInBackground(params);
        final AppPreferences prefs = AppPreferences.getInstance();
        String token = prefs.getGcmId();
        // Only a null or empty stored id triggers a token fetch; otherwise the stored id is
        // reused.
        if (TextUtils.isEmpty(token)) {
            try {
                token = FirebaseInstanceId.getInstance().getToken("YOUR_FCM_SENDER_ID", "FCM");
                prefs.setGcmId(token);
            } catch (IOException e) {
                Logger.error(e, "Failed to register for GCM");
            }
        }

        try {
            request = new GetWsConfigRequest(token,
                    Constants.defaultGroupId,
                    Constants.noGroupId);

            Logger.debug("Started executing GetSessionKey with data: %s", request);
            return RalvaRen.getApi().getWsConfig(request);
        } catch (RetrofitError e) {
            Logger.error(e, "Failed to perform GetSessionKey request.");
        } catch (NullPointerException e) {
            Logger.error(e, "Failed to perform GetSessionKey request.");
        }
        return null;
    }

    protected void onWsConfigLoaded(WsConfig result) {
        super.onPostExecute(result);
        Logger.debug("Finished executing (%s) %s ", result != null ? "success" : "failure", request);
    }

    @Override
    protected WsConfig doInBackground(Void... params) {
        return fetchWsConfig(params);
    }

    @Override
    protected void onPostExecute(WsConfig result) {
        onWsConfigLoaded(result);
    }
}
