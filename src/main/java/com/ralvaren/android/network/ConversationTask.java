/*
 * Fetches the conversation for one ticket id in the background, saves it in HotelRepository and
 * posts a SecondaryFileStore event. It returns the conversation, or null on failure.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.network.api.GetConversationRequest;

import retrofit.RetrofitError;

import de.greenrobot.event.EventBus;
import unnamed.HotelRepository;
import unnamed.SecondaryFileStore;
import unnamed.Logger;

public class ConversationTask extends BaseNetworkTask<Void, Void, Conversation> {
    /**
     * Ticket id wrapped in the GetConversationRequest.
     */
    private long ticketId;

    public ConversationTask(Context context, long ticketId) {
        super(context, false);
        this.ticketId = ticketId;
    }

    protected Conversation fetchConversation(Void... params) {
        Conversation conversation = null;
        try {
            // super.doInBackground sits inside the try, so a NullPointerException from it is also
            // caught and logged.
            super.doInBackground(params);
            conversation = RalvaRen.getApi().getConversation(new GetConversationRequest(ticketId));

            // A null conversation is neither saved nor announced.
            if (conversation != null) {
                HotelRepository.getInstance().saveConversation(conversation);
                EventBus.getDefault().post(new SecondaryFileStore());
            }
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        return conversation;
    }

    @Override protected Conversation doInBackground(Void... params) {
        return fetchConversation(params);
    }
}
