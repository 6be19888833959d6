/*
 * Immutable WsNotification implementation that Gson fills from JSON and that compares by value.
 * Unlike the neighbouring models it has no Parcel support. The constructor requires the raw type,
 * the text and the raw ticket type strings, which lets equals and hashCode call their methods
 * without null guards. The two raw type strings keep their package-private accessors, so only this
 * package reads them.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_WsNotification extends WsNotification {

    /**
     * Eight values. The primitive ids and flags need no check, while each of the three strings
     * throws a NullPointerException naming itself when null.
     */
    AutoParcelGson_WsNotification(
            long getId,
            String typeRaw,
            long ticketId,
            long campaignMessageId,
            String text,
            boolean isHidden,
            boolean isTicketRejected,
            String ticketTypeRaw) {
        this.getId = getId;
        if (typeRaw == null) {
            throw new NullPointerException("Null typeRaw");
        }
        this.typeRaw = typeRaw;
        this.ticketId = ticketId;
        this.campaignMessageId = campaignMessageId;
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
        this.isHidden = isHidden;
        this.isTicketRejected = isTicketRejected;
        if (ticketTypeRaw == null) {
            throw new NullPointerException("Null ticketTypeRaw");
        }
        this.ticketTypeRaw = ticketTypeRaw;
    }

    @SerializedName("id")
    private final long getId;

    @Override
    public long getId() {
        return getId;
    }

    @SerializedName("type")
    private final String typeRaw;

    @Override
    String typeRaw() {
        return typeRaw;
    }

    /**
     * The JSON key ticket maps to a long, so the payload must carry the ticket as a number rather
     * than an object.
     */
    @SerializedName("ticket")
    private final long ticketId;

    @Override
    public long ticketId() {
        return ticketId;
    }

    @SerializedName("campaignMessageId")
    private final long campaignMessageId;

    @Override
    public long campaignMessageId() {
        return campaignMessageId;
    }

    @SerializedName("text")
    private final String text;

    @Override
    public String text() {
        return text;
    }

    /**
     * The JSON key hide is stored as isHidden.
     */
    @SerializedName("hide")
    private final boolean isHidden;

    @Override
    public boolean isHidden() {
        return isHidden;
    }

    @SerializedName("ticketRejected")
    private final boolean isTicketRejected;

    @Override
    public boolean isTicketRejected() {
        return isTicketRejected;
    }

    @SerializedName("ticketType")
    private final String ticketTypeRaw;

    @Override
    String ticketTypeRaw() {
        return ticketTypeRaw;
    }

    @Override
    public String toString() {
        return "WsNotification{"
                + "getId=" + getId
                + ", typeRaw=" + typeRaw
                + ", ticketId=" + ticketId
                + ", campaignMessageId=" + campaignMessageId
                + ", text=" + text
                + ", isHidden=" + isHidden
                + ", isTicketRejected=" + isTicketRejected
                + ", ticketTypeRaw=" + ticketTypeRaw
                + "}";
    }

    /**
     * Compares every field against any WsNotification through its accessors. Strings use equals
     * and primitives use ==.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WsNotification) {
            WsNotification that = (WsNotification) o;
            return (this.getId == that.getId())
                    && (this.typeRaw.equals(that.typeRaw()))
                    && (this.ticketId == that.ticketId())
                    && (this.campaignMessageId == that.campaignMessageId())
                    && (this.text.equals(that.text()))
                    && (this.isHidden == that.isHidden())
                    && (this.isTicketRejected == that.isTicketRejected())
                    && (this.ticketTypeRaw.equals(that.ticketTypeRaw()));
        }
        return false;
    }

    /**
     * Uses the same multiply-by-1000003 and xor scheme as the other models. Each boolean adds 1231
     * when true and 1237 when false, the values Boolean.hashCode uses. If isHidden is true, only
     * that step's xor changes from 1237 to 1231, so two notifications differing only there hash
     * differently.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.getId >>> 32) ^ this.getId;
        h *= 1000003;
        h ^= this.typeRaw.hashCode();
        h *= 1000003;
        h ^= (this.ticketId >>> 32) ^ this.ticketId;
        h *= 1000003;
        h ^= (this.campaignMessageId >>> 32) ^ this.campaignMessageId;
        h *= 1000003;
        h ^= this.text.hashCode();
        h *= 1000003;
        h ^= this.isHidden ? 1231 : 1237;
        h *= 1000003;
        h ^= this.isTicketRejected ? 1231 : 1237;
        h *= 1000003;
        h ^= this.ticketTypeRaw.hashCode();
        return h;
    }

}
