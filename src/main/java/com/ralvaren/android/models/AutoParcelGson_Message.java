/*
 * Holds an immutable message with an id, required text, a required creation date and an optional
 * author name, mapped from JSON keys by Gson and copied through Android Parcels. It gives value
 * equality: equals and hashCode use the same four fields, so equal messages get equal hashes. The
 * Parcel constructor reads fields in writeToParcel's order and goes through the main constructor,
 * whose null checks cover text and creationDate.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Message extends Message {
    @SerializedName(value = "id")
    private final long id;
    @SerializedName(value = "text")
    private final String text;
    @SerializedName(value = "dateCreated")
    private final Date creationDate;
    /**
     * Filled from the JSON key employeeName; this is the only reference field that may be null.
     */
    @SerializedName(value = "employeeName")
    private final String authorName;

    AutoParcelGson_Message(
            long id,
            String text,
            Date creationDate,
            String authorName) {
        this.id = id;
        if (text == null) {
            throw new NullPointerException("Null text");
        }
        this.text = text;
        if (creationDate == null) {
            throw new NullPointerException("Null creationDate");
        }
        this.creationDate = creationDate;
        this.authorName = authorName;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    Date creationDate() {
        return creationDate;
    }

    @Override
    String authorName() {
        return authorName;
    }

    @Override
    public String toString() {
        return "Message{"
                + "getId=" + id + ", "
                + "text=" + text + ", "
                + "creationDate=" + creationDate + ", "
                + "authorName=" + authorName
                + "}";
    }

    /**
     * Accepts any Message, not only this class, and compares through its accessors. authorName is
     * compared null-safely because it alone may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Message) {
            Message that = (Message) o;
            return this.id == that.getId()
                    && this.text.equals(that.text())
                    && this.creationDate.equals(that.creationDate())
                    && (this.authorName == null ? that.authorName() == null : this.authorName.equals(that.authorName()));
        }
        return false;
    }

    /**
     * Multiplies by 1000003 and XORs in each field in turn. The long id is folded to an int by
     * XORing its high and low halves: for id 0x100000002, id >>> 32 is 1, 1 ^ id is 0x100000003,
     * and the cast keeps 3. A null authorName contributes 0.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.text.hashCode();
        h *= 1000003;
        h ^= this.creationDate.hashCode();
        h *= 1000003;
        h ^= (this.authorName == null) ? 0 : this.authorName.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_Message> CREATOR = new Parcelable.Creator<AutoParcelGson_Message>() {
        @Override
        public AutoParcelGson_Message createFromParcel(Parcel in) {
            return new AutoParcelGson_Message(in);
        }

        @Override
        public AutoParcelGson_Message[] newArray(int size) {
            return new AutoParcelGson_Message[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_Message.class.getClassLoader();

    private AutoParcelGson_Message(Parcel in) {
        this(
            (Long) in.readValue(CL),
            (String) in.readValue(CL),
            (Date) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(text);
        // writeValue handles the Date as a Serializable, and the Parcel constructor casts it back
        // to Date from the same slot.
        dest.writeValue(creationDate);
        dest.writeValue(authorName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
