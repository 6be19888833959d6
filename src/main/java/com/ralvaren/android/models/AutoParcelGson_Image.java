/*
 * Immutable image model with an id, url, name and uuid, read from JSON keys of the same names and
 * passed between Android components as a Parcelable. It adds value equality: equals and hashCode
 * both cover all four fields, so two instances holding the same values behave as one key in sets
 * and maps. writeToParcel and the Parcel constructor keep the fields in the same order.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Image extends Image {
    @SerializedName(value = "id")
    private final long id;
    @SerializedName(value = "url")
    private final String url;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "uuid")
    private final String uuid;

    /**
     * No argument is checked, so url, name and uuid may all be null.
     */
    AutoParcelGson_Image(
            long id,
            String url,
            String name,
            String uuid) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "Image{"
                + "getId=" + id + ", "
                + "getUrl=" + url + ", "
                + "getName=" + name + ", "
                + "getUuid=" + uuid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any Image, not just this class, and reads the other object through its
        // accessors. Two null fields count as equal.
        if (o instanceof Image) {
            Image that = (Image) o;
            return (this.id == that.getId())
                    && ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
                    && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
                    && ((this.uuid == null) ? (that.getUuid() == null) : this.uuid.equals(that.getUuid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and xors in that field's hash,
        // using 0 for null. Int overflow simply wraps.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into an int by xoring its upper and lower halves. For example, id 5
        // gives 5, while id 4294967297 (both halves equal to 1) gives 0, the same result as id 0.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.uuid == null) ? 0 : this.uuid.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_Image> CREATOR = new Parcelable.Creator<AutoParcelGson_Image>() {
        @Override
        public AutoParcelGson_Image createFromParcel(Parcel in) {
            return new AutoParcelGson_Image(in);
        }

        @Override
        public AutoParcelGson_Image[] newArray(int size) {
            return new AutoParcelGson_Image[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_Image.class.getClassLoader();

    /**
     * Reads id, url, name and uuid in the order writeToParcel writes them.
     */
    private AutoParcelGson_Image(Parcel in) {
        this(
            (Long) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(url);
        dest.writeValue(name);
        dest.writeValue(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
