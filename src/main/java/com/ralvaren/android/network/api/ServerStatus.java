/*
 * Abstract server status whose AutoParcelGson_ServerStatus subclass holds the data. Messaging
 * state is exposed publicly only as isMessagingEnabled, which negates the package-private
 * isMessagingDisabled.
 */
package com.ralvaren.android.network.api;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class ServerStatus {

    public abstract String getBehaviour();

    public abstract String getUserName();

    public abstract String getBackendVersion();

    public abstract String getMinAppVersion();

    public abstract boolean isDebug();

    abstract boolean isMessagingDisabled();

    public boolean isMessagingEnabled() {
        return ! isMessagingDisabled();
    }
}
