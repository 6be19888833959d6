/*
 * Represents one chat message. A message with no author counts as the guest's own. The factory
 * creates local messages with id 0.
 */
package com.ralvaren.android.models;

import android.content.Context;
import android.os.Parcelable;

import com.ralvaren.android.common.DateTimeUtils;

import java.util.Date;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Message implements Parcelable, AliceEntity {
    Message() {}

    static Message create(String text, Date date, String authorName) {
        return new AutoParcelGson_Message(0, text, date, authorName);
    }


    public String getCreationDateText(Context ctx) {
        return DateTimeUtils.formatRelativeOrDateTime(ctx, creationDate());
    }
    /**
     * Only a null author name marks a message as mine. Conversation's unread count depends on this
     * test.
     */
    public boolean isMine() {return authorName() == null;}
    public abstract String text();

    abstract Date creationDate();

    abstract String authorName();

}
