/*
 * Immutable Conversation value holding an id, a ticket id and a required list of messages, with
 * Gson key names on each field. Equality and hashing cover all three fields, and equals accepts
 * any Conversation through its accessors.
 */
package com.ralvaren.android.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Conversation extends Conversation {

    @SerializedName("id")
    private final long id;
    @SerializedName("ticketId")
    private final long ticketId;
    @SerializedName("messages")
    private final List<Message> messages;

    AutoParcelGson_Conversation(
            long id,
            long ticketId,
            List<Message> messages) {
        this.id = id;
        this.ticketId = ticketId;
        // messages must be non-null; equals and hashCode call methods on it without checking.
        if (messages == null) {
            throw new NullPointerException("Null messages");
        }
        this.messages = messages;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long ticketId() {
        return ticketId;
    }

    @Override
    public List<Message> messages() {
        return messages;
    }

    @Override
    public String toString() {
        return "Conversation{"
                + "getId=" + id + ", "
                + "ticketId=" + ticketId + ", "
                + "messages=" + messages
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Conversation implementation through its accessors, not only this
        // class.
        if (o instanceof Conversation) {
            Conversation that = (Conversation) o;
            return (this.id == that.getId())
                    && (this.ticketId == that.ticketId())
                    && (this.messages.equals(that.messages()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the long into 32 bits: for id 0x100000002, (id >>> 32) is 1, XOR gives
        // 0x100000003, and the compound ^= keeps the low 32 bits, 3.
        h ^= (id >>> 32) ^ id;
        h *= 1000003;
        h ^= (ticketId >>> 32) ^ ticketId;
        h *= 1000003;
        // The list's own hashCode is used, so two conversations with equal message lists in the
        // same order hash alike.
        h ^= messages.hashCode();
        return h;
    }

}
