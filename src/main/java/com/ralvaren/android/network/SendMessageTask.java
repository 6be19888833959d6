/*
 * Posts a message to a conversation and then reloads that conversation by ticket id. The reloaded
 * conversation is saved in HotelRepository and a SecondaryFileStore event is posted for listeners.
 * No progress dialog is shown because the constructor passes false.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.network.api.AddMessageRequest;
import com.ralvaren.android.network.api.GetConversationRequest;

import retrofit.RetrofitError;

import unnamed.AppLog;
import de.greenrobot.event.EventBus;
import unnamed.HotelRepository;
import unnamed.SecondaryFileStore;

public class SendMessageTask extends BaseNetworkTask {
    /**
     * conversationId addresses the message being added, while ticketId is what the conversation is
     * reloaded by.
     */
    private long conversationId;
    private long ticketId;
    private String messageText;

    /**
     * Argument order is ticketId then conversationId, which differs from the field order.
     */
    public SendMessageTask(Context context, long ticketId, long conversationId, String message) {
        super(context, false);
        this.ticketId = ticketId;
        this.conversationId = conversationId;
        this.messageText = message;
    }

    protected Conversation sendMessageAndFetchConversation(Void... params) {
        super.doInBackground(params);

        try {
            AliceApi api = RalvaRen.getApi();

            AddMessageRequest request = new AddMessageRequest(conversationId, messageText);
            // The message is added before the fetch so that the returned conversation already
            // includes it.
            api.addMessage(conversationId, request);

            Conversation conversation = api.getConversation(new GetConversationRequest(ticketId));
            // A null conversation is returned without saving it or posting an event.
            if (conversation != null) {
                HotelRepository.getInstance().saveConversation(conversation);
                EventBus.getDefault().post(new SecondaryFileStore());
            }
            return conversation;
        } catch (RetrofitError e) {
            AppLog.error(e, e.getMessage());
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendMessageAndFetchConversation();
    }
}
