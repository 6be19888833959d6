/*
 * Request body carrying a single confirmation id as a long.
 */
package com.ralvaren.android.network.api;

public class ConfirmationRequest {

    private final long confirmationId;

    public ConfirmationRequest(long confirmationId) {
        this.confirmationId = confirmationId;
    }
}
