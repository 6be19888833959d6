/*
 * Request body carrying a single ticket id as a long.
 */
package com.ralvaren.android.network.api;

public class GetConversationRequest {

    private final long ticketId;

    public GetConversationRequest(long ticketId) {
        this.ticketId = ticketId;
    }
}
