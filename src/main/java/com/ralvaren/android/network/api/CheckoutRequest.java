package com.ralvaren.android.network.api;

import unnamed.JsonKey;

/**
 * The key is "token" though the field holds the push registration id.
 */
public class CheckoutRequest {

    @JsonKey("token")
    private final String gcmId;

    public CheckoutRequest(String gcmId) {
        this.gcmId = gcmId;
    }
}
