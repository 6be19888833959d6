/*
 * Request body that sends the conversation id under the JSON key "id", together with the message
 * text.
 */
package com.ralvaren.android.network.api;

import com.google.gson.annotations.SerializedName;

public class AddMessageRequest {

    @SerializedName("id")
    private final long conversationId;

    private final String text;

    public AddMessageRequest(long conversationId, String text) {
        this.conversationId = conversationId;
        this.text = text;
    }
}
