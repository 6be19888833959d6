/*
 * Immutable value implementation of ServerStatus, with Gson annotations mapping JSON keys onto six
 * fields. The constructor requires all four strings to be non-null, and debug and
 * messagingDisabled are plain booleans. ServerStatus.isMessagingEnabled returns the inverse of
 * isMessagingDisabled. equals accepts any ServerStatus, and hashCode mixes the same six fields.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_ServerStatus extends ServerStatus {
    @SerializedName("behaviour")
    private final String behaviour;
    @SerializedName("userName")
    private final String userName;
    /**
     * The JSON key "appVersion" is read into backendVersion. This is kept apart from
     * minAppVersion, which uses the key "min_DroidAppVersion".
     */
    @SerializedName("appVersion")
    private final String backendVersion;
    @SerializedName("min_DroidAppVersion")
    private final String minAppVersion;
    @SerializedName("debug")
    private final boolean debug;
    @SerializedName("isMessagingDisabled")
    private final boolean messagingDisabled;

    AutoParcelGson_ServerStatus(
            String behaviour,
            String userName,
            String backendVersion,
            String minAppVersion,
            boolean debug,
            boolean messagingDisabled) {
        if (behaviour == null) {
            throw new NullPointerException("Null behaviour");
        }
        this.behaviour = behaviour;
        if (userName == null) {
            throw new NullPointerException("Null userName");
        }
        this.userName = userName;
        if (backendVersion == null) {
            throw new NullPointerException("Null backendVersion");
        }
        this.backendVersion = backendVersion;
        if (minAppVersion == null) {
            throw new NullPointerException("Null minAppVersion");
        }
        this.minAppVersion = minAppVersion;
        this.debug = debug;
        this.messagingDisabled = messagingDisabled;
    }

    @Override
    public String getBehaviour() {
        return behaviour;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getBackendVersion() {
        return backendVersion;
    }

    @Override
    public String getMinAppVersion() {
        return minAppVersion;
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    /**
     * This method is package-private, like the abstract method it implements, so callers outside
     * the package use isMessagingEnabled instead.
     */
    @Override
    boolean isMessagingDisabled() {
        return messagingDisabled;
    }

    @Override
    public String toString() {
        return "ServerStatus{behaviour=" + behaviour + ", userName=" + userName + ", backendVersion=" + backendVersion
                + ", minAppVersion=" + minAppVersion + ", debug=" + debug + ", messagingDisabled=" + messagingDisabled
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ServerStatus implementation can be equal to this one. The strings are compared with
        // equals and the booleans by value.
        if (o instanceof ServerStatus) {
            ServerStatus that = (ServerStatus) o;
            return behaviour.equals(that.getBehaviour())
                    && userName.equals(that.getUserName())
                    && backendVersion.equals(that.getBackendVersion())
                    && minAppVersion.equals(that.getMinAppVersion())
                    && debug == that.isDebug()
                    && messagingDisabled == that.isMessagingDisabled();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Booleans contribute 1231 for true and 1237 for false, the same constants
        // Boolean.hashCode uses. Each field is XORed in after the running hash is multiplied by
        // 1000003.
        return (((((behaviour.hashCode() ^ 0xf4243) * 1000003 ^ userName.hashCode()) * 1000003
                ^ backendVersion.hashCode()) * 1000003 ^ minAppVersion.hashCode()) * 1000003 ^ (debug ? 1231 : 1237))
                * 1000003 ^ (messagingDisabled ? 1231 : 1237);
    }
}
