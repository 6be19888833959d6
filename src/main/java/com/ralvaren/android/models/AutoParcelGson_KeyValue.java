/*
 * Immutable string key/value pair read from the JSON keys "key" and "value", with value equality
 * and Parcelable support. Either string may be null: equals treats two nulls as equal, and
 * hashCode counts a null as 0. The Parcel constructor reads the key and then the value, which
 * matches writeToParcel.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_KeyValue extends KeyValue {
    @SerializedName(value = "key")
    private final String key;
    @SerializedName(value = "value")
    private final String value;

    AutoParcelGson_KeyValue(
            String key,
            String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "KeyValue{"
                + "getKey=" + key + ", "
                + "getValue=" + value
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any KeyValue whose key and value are equal matches, and the other object is read through
        // its getters.
        if (o instanceof KeyValue) {
            KeyValue that = (KeyValue) o;
            return ((this.key == null) ? (that.getKey() == null) : this.key.equals(that.getKey()))
                    && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With both strings null, h goes from 1 to 1000003, then to 1000003 squared wrapped into
        // an int, which is -721379959. Xoring in 0 leaves it unchanged.
        int h = 1;
        h *= 1000003;
        h ^= (this.key == null) ? 0 : this.key.hashCode();
        h *= 1000003;
        h ^= (this.value == null) ? 0 : this.value.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_KeyValue> CREATOR = new Parcelable.Creator<AutoParcelGson_KeyValue>() {
        @Override
        public AutoParcelGson_KeyValue createFromParcel(Parcel in) {
            return new AutoParcelGson_KeyValue(in);
        }

        @Override
        public AutoParcelGson_KeyValue[] newArray(int size) {
            return new AutoParcelGson_KeyValue[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_KeyValue.class.getClassLoader();

    /**
     * Reads the key and then the value, the same order writeToParcel uses. Because both are
     * Strings, swapping the order on one side would silently swap the two values rather than fail.
     */
    private AutoParcelGson_KeyValue(Parcel in) {
        this(
            (String) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(key);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
