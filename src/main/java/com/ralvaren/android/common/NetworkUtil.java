/*
 * Reports whether the device has an active network that is connected or still connecting, using
 * the connectivity service of the RalvaRen instance; with no active network the result is false.
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralvaren.android.RalvaRen;

public final class NetworkUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager c = (ConnectivityManager) RalvaRen.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = c.getActiveNetworkInfo();
        return info != null
                && info.isConnectedOrConnecting();
    }
}
