/*
 * Holds one ticket's message thread as an immutable list and derives read state from it.
 * addMyMessage never changes this object: it copies the list, appends a message with no author,
 * and returns a new Conversation. Unread counting and lastMessageId both treat the end of the list
 * as the newest message.
 */
package com.ralvaren.android.models;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Conversation implements AliceEntity {

    Conversation() {}

    /**
     * Package-private factory used by addMyMessage to rebuild a conversation around a new list
     * while keeping the same id and ticketId.
     */
    static Conversation create(long id, long ticketId, List<Message> messages) {
        return new AutoParcelGson_Conversation(id, ticketId, messages);
    }


    /**
     * Callers must keep the returned Conversation, because this one stays unchanged. The new
     * message has a null author, so isMine is true, and Message.create gives it id 0.
     */
    public Conversation addMyMessage(String msg, Date date) {
        Message newMessage = Message.create(msg, date, null);
        List<Message> myMessages = new ArrayList<>(messages());
        myMessages.add(newMessage);
        return Conversation.create(getId(), ticketId(), myMessages);
    }

    public boolean isEmpty() {
        return messages().isEmpty();
    }

    /**
     * Walks from the newest message back to the one whose id equals lastReadMessageId and counts
     * only messages from others. For ids [1,2,3,4] where 3 is mine and lastReadMessageId is 1, it
     * counts 4, skips 3, counts 2, and stops at 1, giving 2. If no id matches, every message not
     * from me is counted.
     */
    public int unreadMessageCount(long lastReadMessageId) {
        int unreadCount = 0;
        List<Message> myMessages = messages();
        if (myMessages == null) return 0;

        for (int i = myMessages.size() - 1; i >= 0; i--) {
            Message msg = myMessages.get(i);
            // The matching message itself is not counted, and nothing older than it is examined.
            if (msg.getId() == lastReadMessageId) {
                break;
            }
            if (!msg.isMine()) ++unreadCount;
        }
        return unreadCount;
    }

    /**
     * Returns -1 for an empty conversation; otherwise returns the id of the last message in the
     * list.
     */
    public long lastMessageId() {
        return isEmpty() ? -1 : messages().get(messages().size() - 1).getId();
    }

    public abstract long ticketId();

    public abstract List<Message> messages();
}
