/*
 * Holds an immutable service entry with an id, an optional sortIndex, a required name, optional
 * information and image, two display flags and a required list of service options, mapped from
 * JSON by Gson and copied through Android Parcels. The Parcel constructor reads eight values and
 * feeds them to the main constructor, so its NullPointerException checks on name and
 * serviceOptions also apply to parceled data. writeToParcel and that constructor share a fixed
 * order that matches the constructor parameters.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Service extends Service {
    @SerializedName(value = "id")
    private final long id;
    @SerializedName(value = "sortIndex")
    private final Integer sortIndex;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "information")
    private final String information;
    @SerializedName(value = "image")
    private final Image image;
    @SerializedName(value = "viewOnly")
    private final boolean viewOnly;
    @SerializedName(value = "hideSpecialInstructions")
    private final boolean hideSpecialInstructions;
    @SerializedName(value = "serviceOptions")
    private final List<ServiceOption> serviceOptions;

    /**
     * name and serviceOptions must be non-null, but an empty serviceOptions list is accepted.
     * viewOnly and hideSpecialInstructions are primitives, so they are always true or false and
     * never absent.
     */
    AutoParcelGson_Service(
            long id,
            Integer sortIndex,
            String name,
            String information,
            Image image,
            boolean viewOnly,
            boolean hideSpecialInstructions,
            List<ServiceOption> serviceOptions) {
        this.id = id;
        this.sortIndex = sortIndex;
        if (name == null) {
            throw new NullPointerException("Null getName");
        }
        this.name = name;
        this.information = information;
        this.image = image;
        this.viewOnly = viewOnly;
        this.hideSpecialInstructions = hideSpecialInstructions;
        if (serviceOptions == null) {
            throw new NullPointerException("Null getServiceOptions");
        }
        this.serviceOptions = serviceOptions;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public Integer getSortIndex() {
        return sortIndex;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getInformation() {
        return information;
    }

    @Override
    Image image() {
        return image;
    }

    @Override
    public boolean isViewOnly() {
        return viewOnly;
    }

    @Override
    public boolean isHideSpecialInstructions() {
        return hideSpecialInstructions;
    }

    @Override
    public List<ServiceOption> getServiceOptions() {
        return serviceOptions;
    }

    @Override
    public String toString() {
        return "Service{"
                + "getId=" + id + ", "
                + "getSortIndex=" + sortIndex + ", "
                + "getName=" + name + ", "
                + "getInformation=" + information + ", "
                + "image=" + image + ", "
                + "isViewOnly=" + viewOnly + ", "
                + "isHideSpecialInstructions=" + hideSpecialInstructions + ", "
                + "getServiceOptions=" + serviceOptions
                + "}";
    }

    /**
     * Android looks up this public static CREATOR when unparceling; newArray backs typed-array
     * reads.
     */
    public static final Parcelable.Creator<AutoParcelGson_Service> CREATOR = new Parcelable.Creator<AutoParcelGson_Service>() {
        @Override
        public AutoParcelGson_Service createFromParcel(Parcel in) {
            return new AutoParcelGson_Service(in);
        }

        @Override
        public AutoParcelGson_Service[] newArray(int size) {
            return new AutoParcelGson_Service[size];
        }
    };

    /**
     * readValue uses this loader to resolve app classes in the Parcel, such as Image and the
     * ServiceOption elements.
     */
    private static final ClassLoader CL = AutoParcelGson_Service.class.getClassLoader();

    /**
     * The Long cast and the two Boolean casts are unboxed into primitive parameters. This works
     * only while writeToParcel keeps writing id, viewOnly and hideSpecialInstructions, always
     * non-null boxes, in these slots. The List cast is unchecked.
     */
    private AutoParcelGson_Service(Parcel in) {
        this(
            (Long) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Image) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (List<ServiceOption>) in.readValue(CL));
    }

    /**
     * Writes the eight fields in constructor order. writeValue records null for a missing
     * sortIndex, information or image, so those read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(name);
        dest.writeValue(information);
        dest.writeValue(image);
        dest.writeValue(viewOnly);
        dest.writeValue(hideSpecialInstructions);
        dest.writeValue(serviceOptions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
