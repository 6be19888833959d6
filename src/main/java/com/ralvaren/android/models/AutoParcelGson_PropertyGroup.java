/*
 * Holds an immutable property group with an id, a required name, an optional logo image and an
 * optional environment host, mapped from JSON by Gson. Unlike the other models here, it has no
 * Parcel support. It provides value equality instead, with equals and hashCode built from the same
 * four fields.
 */
package com.ralvaren.android.models;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_PropertyGroup extends PropertyGroup {
    @SerializedName(value = "id")
    private final long id;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "logo")
    private final Image logo;
    @SerializedName(value = "environmentHost")
    private final String environmentHost;

    AutoParcelGson_PropertyGroup(
            long id,
            String name,
            Image logo,
            String environmentHost) {
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null getName");
        }
        this.name = name;
        this.logo = logo;
        this.environmentHost = environmentHost;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    Image logo() {
        return logo;
    }

    @Override
    public String getEnvironmentHost() {
        return environmentHost;
    }

    @Override
    public String toString() {
        return "PropertyGroup{"
                + "getId=" + id + ", "
                + "getName=" + name + ", "
                + "logo=" + logo + ", "
                + "getEnvironmentHost=" + environmentHost
                + "}";
    }

    /**
     * Any PropertyGroup is equal when id and name match and logo and environmentHost are each both
     * null or equal. Logo equality rests on Image's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PropertyGroup) {
            PropertyGroup that = (PropertyGroup) o;
            return this.id == that.getId()
                    && this.name.equals(that.getName())
                    && (this.logo == null ? that.logo() == null : this.logo.equals(that.logo()))
                    && (this.environmentHost == null ? that.getEnvironmentHost() == null : this.environmentHost.equals(that.getEnvironmentHost()));
        }
        return false;
    }

    /**
     * Each step multiplies by 1000003 and then XORs in a field. The long id is folded to an int
     * through its two halves, and a null logo or environmentHost contributes 0. Objects equal
     * under equals get the same hash provided Image.hashCode agrees with Image.equals.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) ((this.id >>> 32) ^ this.id);
        h *= 1000003;
        h ^= this.name.hashCode();
        h *= 1000003;
        h ^= (this.logo == null) ? 0 : this.logo.hashCode();
        h *= 1000003;
        h ^= (this.environmentHost == null) ? 0 : this.environmentHost.hashCode();
        return h;
    }

}
