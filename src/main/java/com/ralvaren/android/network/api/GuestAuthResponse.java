/*
 * Guest authentication result read from JSON: a success flag, a uuid and an error string.
 */
package com.ralvaren.android.network.api;

public class GuestAuthResponse {

    private boolean success;
    private String uuid;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getUuid() {
        return uuid;
    }

    public String getError() {
        return error;
    }
}
