/*
 * Reads the server status, stores whether messaging is enabled, and compares the server's minimum
 * app version with MIN_VERSION. It runs with no progress dialog and skips the network check. The
 * result is true when the app is supported and false when UpdateAppDialog should be shown; it is
 * null when the API is missing or a call failed, and then nothing is shown.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.Constants;
import com.ralvaren.android.common.GlobalPreferences;
import com.ralvaren.android.network.api.ServerStatus;

import retrofit.RetrofitError;

import unnamed.AppLog;
import unnamed.Strings;
import unnamed.UpdateAppDialog;

public class UpdateServerStatusTask extends BaseNetworkTask<Void, Void, Boolean> {

    private static final String MIN_VERSION = "20.2.000";

    public UpdateServerStatusTask(Context context) {
        super(context, false, true);
    }

    protected Boolean checkServerStatus(Void... params) {
        super.doInBackground(params);

        try {
            AliceApi api = RalvaRen.getApi();

            if (api != null) {
                ServerStatus serverStatus = api.updateServerStatus(Constants.defaultGroupId, Constants.noGroupId);

                GlobalPreferences.getInstance().setMessagingEnabled(serverStatus.isMessagingEnabled());
                // A missing minimum version defaults to 0.0.0, which passes: 0 compared with 20 is
                // lower.
                String serverVer = Strings.orDefault(serverStatus.getMinAppVersion(), "0.0.0");
                return isAppVersionSupported(serverVer);
            }

        } catch (RetrofitError e) {
            AppLog.error(e, e.getMessage());
        } catch (NullPointerException e) {
            AppLog.error(e, e.getMessage());
        }

        return null;
    }

    protected void onStatusChecked(Boolean result) {
        super.onPostExecute(result);
        if (result != null) {
            // Only an explicit false prompts an update; a null result leaves the UI unchanged.
            if (!result) {
                new UpdateAppDialog().show(activity);
            }
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return checkServerStatus(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onStatusChecked(result);
    }

    // True when the version required by the server is not newer than this build's version
    public boolean isAppVersionSupported(String serverVersionString) {
        // Parts are compared as strings up to the first mismatch, and that part is then compared
        // as a number. With MIN_VERSION 20.2.000, server 20.1.5 stops at 1 vs 2 and returns true,
        // 21.0.0 stops at 21 vs 20 and returns false, and 20.2.0 stops at 0 vs 000, equal as
        // numbers, so true.
        String[] serverVersions = serverVersionString.split("\\.");
        String[] minVersions = MIN_VERSION.split("\\.");

        int index = 0;
        for (; index < serverVersions.length && index < minVersions.length; index++) {
            if (!serverVersions[index].equals(minVersions[index])) {
                break;
            }
        }

        if (index < serverVersions.length && index < minVersions.length) {
            Integer serverVerNum = Integer.valueOf(serverVersions[index]);
            Integer minVerNum = Integer.valueOf(minVersions[index]);
            return Integer.signum(serverVerNum.compareTo(minVerNum)) <= 0;
        } else {
            int signum = Integer.signum(serverVersions.length - minVersions.length);
            return signum <= 0;
        }
    }
}
