package com.ralvaren.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvaren.android.common.NetworkUtil;

import de.greenrobot.event.EventBus;

import unnamed.ToggleEvent;

/**
 * Posts a ToggleEvent with the current connection state on each connectivity change; the sticky
 * broadcast delivered at registration is skipped.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Asks NetworkUtil at call time rather than reading the intent. The posted state is whatever
     * holds when onReceive runs.
     */
    public static boolean isConnected() {
        return NetworkUtil.isNetworkAvailable();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!isInitialStickyBroadcast()) {
            EventBus.getDefault().post(new ToggleEvent(isConnected()));
        }
    }
}
