/*
 * Runs only in the background and adds no main-thread step. A failure returns an empty list
 * instead of null, so callers need no null check.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.Conversation;

import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;

import de.greenrobot.event.EventBus;
import unnamed.HotelRepository;
import unnamed.Logger;
import unnamed.SecondaryFileStore;

/**
 * Fetches all conversations and stores them in the repository before returning them; the screens
 * that show their counts reload on SecondaryFileStore.
 */
public class LoadConversationsTask extends BaseNetworkTask<Void, Void, List<Conversation>> {

    /**
     * The constructor is protected, so the task is created within this package or by subclasses;
     * GuestHistoryTask starts it when messaging is enabled.
     */
    protected LoadConversationsTask(Context context) {
        super(context, false);
    }

    protected List<Conversation> loadConversations(Void... params) {
        super.doInBackground(params);

        try {
            List<Conversation> list = RalvaRen.getApi().getAllConversations();
            // Saving happens before the event is posted, so listeners that read the repository see
            // the new list.
            HotelRepository.getInstance().saveConversations(list);
            EventBus.getDefault().post(new SecondaryFileStore());
            return list;
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        return Collections.emptyList();
    }

    @Override protected List<Conversation> doInBackground(Void... params) {
        return loadConversations(params);
    }
}
