/*
 * Immutable implementation of ServiceOption that Gson fills from JSON and Android passes between
 * components as a Parcelable. Instances built in code and instances read back from a Parcel both
 * go through the public constructor. That constructor rejects a null name, raw type or option list
 * and allows every other reference to be null. writeToParcel and the private Parcel constructor
 * handle the fourteen values in one fixed order. The shared class loader CL lets readValue rebuild
 * nested model objects.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.forms.FormOptionValue;
import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_ServiceOption extends ServiceOption {

    /**
     * Parameter order here is also the order in which the Parcel constructor passes what it reads.
     * Adding or moving a parameter means changing those reads and writeToParcel in the same way.
     */
    AutoParcelGson_ServiceOption(
            boolean isReadonly,
            String getValue,
            List<ImageDto> getImages,
            Integer getSortIndex,
            long getId,
            String getName,
            boolean isRequired,
            KeyValue getRawType,
            List<String> getValueList,
            boolean isEmptyNotAsap,
            boolean isMultiline,
            boolean isInternal,
            List<FormOptionValue> getOptionValues,
            Object defaultValue) {
        this.isReadonly = isReadonly;
        this.getValue = getValue;
        this.getImages = getImages;
        this.getSortIndex = getSortIndex;
        this.getId = getId;
        // Only the name, raw type and option list are null-checked. A ServiceOption built with a
        // null for one of them fails here with a NullPointerException naming that field.
        if (getName == null) {
            throw new NullPointerException("Null getName");
        }
        this.getName = getName;
        this.isRequired = isRequired;
        if (getRawType == null) {
            throw new NullPointerException("Null getRawType");
        }
        this.getRawType = getRawType;
        this.getValueList = getValueList;
        this.isEmptyNotAsap = isEmptyNotAsap;
        this.isMultiline = isMultiline;
        this.isInternal = isInternal;
        if (getOptionValues == null) {
            throw new NullPointerException("Null getOptionValues");
        }
        this.getOptionValues = getOptionValues;
        this.defaultValue = defaultValue;
    }

    private final boolean isReadonly;

    @Override
    public boolean isReadonly() {
        return isReadonly;
    }

    private final String getValue;

    @Override
    public String getValue() {
        return getValue;
    }

    private final List<ImageDto> getImages;

    @Override
    public List<ImageDto> getImages() {
        return getImages;
    }

    @SerializedName("sortIndex")
    private final Integer getSortIndex;

    @Override
    public Integer getSortIndex() {
        return getSortIndex;
    }

    @SerializedName("id")
    private final long getId;

    @Override
    public long getId() {
        return getId;
    }

    @SerializedName("name")
    private final String getName;

    @Override
    public String getName() {
        return getName;
    }

    @SerializedName("required")
    private final boolean isRequired;

    @Override
    public boolean isRequired() {
        return isRequired;
    }

    /**
     * The JSON key dataType feeds this field. Its getter is package-private, so only code in this
     * package reads the raw value.
     */
    @SerializedName("dataType")
    private final KeyValue getRawType;

    @Override
    KeyValue getRawType() {
        return getRawType;
    }

    @SerializedName("valueList")
    private final List<String> getValueList;

    @Override
    public List<String> getValueList() {
        return getValueList;
    }

    @SerializedName("emptyNotAsap")
    private final boolean isEmptyNotAsap;

    @Override
    public boolean isEmptyNotAsap() {
        return isEmptyNotAsap;
    }

    @SerializedName("multiLine")
    private final boolean isMultiline;

    @Override
    public boolean isMultiline() {
        return isMultiline;
    }

    @SerializedName("internal")
    private final boolean isInternal;

    @Override
    public boolean isInternal() {
        return isInternal;
    }

    @SerializedName("options")
    private final List<FormOptionValue> getOptionValues;

    @Override
    public List<FormOptionValue> getOptionValues() {
        return getOptionValues;
    }

    /**
     * Typed as Object, so Gson turns the JSON value into a plain String, Double, Boolean, list or
     * map. writeValue must then handle whichever of these arrived.
     */
    @SerializedName("defaultValue")
    private final Object defaultValue;

    @Override
    public Object defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "ServiceOption{"
                + "isReadonly=" + isReadonly
                + ", getValue=" + getValue
                + ", getImages=" + getImages
                + ", getSortIndex=" + getSortIndex
                + ", getId=" + getId
                + ", getName=" + getName
                + ", isRequired=" + isRequired
                + ", getRawType=" + getRawType
                + ", getValueList=" + getValueList
                + ", isEmptyNotAsap=" + isEmptyNotAsap
                + ", isMultiline=" + isMultiline
                + ", isInternal=" + isInternal
                + ", getOptionValues=" + getOptionValues
                + ", defaultValue=" + defaultValue
                + "}";
    }

    /**
     * Reads must follow the exact write order of writeToParcel. A shifted read would hand, say, a
     * String to a Boolean cast and throw ClassCastException. Boolean and Long reads are unboxed
     * into primitive parameters. The list casts are unchecked, so element types are not verified
     * here.
     */
    private AutoParcelGson_ServiceOption(Parcel in) {
        this(
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (List<ImageDto>) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Long) in.readValue(CL),
                (String) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (KeyValue) in.readValue(CL),
                (List<String>) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (List<FormOptionValue>) in.readValue(CL),
                in.readValue(CL));
    }

    /**
     * writeValue boxes each primitive, so the Boolean and Long reads in the Parcel constructor
     * find a value rather than null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isReadonly);
        dest.writeValue(getValue);
        dest.writeValue(getImages);
        dest.writeValue(getSortIndex);
        dest.writeValue(getId);
        dest.writeValue(getName);
        dest.writeValue(isRequired);
        dest.writeValue(getRawType);
        dest.writeValue(getValueList);
        dest.writeValue(isEmptyNotAsap);
        dest.writeValue(isMultiline);
        dest.writeValue(isInternal);
        dest.writeValue(getOptionValues);
        dest.writeValue(defaultValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, including when readValue
     * meets one nested inside another parcel.
     */
    public static final Parcelable.Creator<AutoParcelGson_ServiceOption> CREATOR = new Parcelable.Creator<AutoParcelGson_ServiceOption>() {
        @Override
        public AutoParcelGson_ServiceOption createFromParcel(Parcel source) {
            return new AutoParcelGson_ServiceOption(source);
        }

        @Override
        public AutoParcelGson_ServiceOption[] newArray(int size) {
            return new AutoParcelGson_ServiceOption[size];
        }
    };

    /**
     * Passed to every readValue so that nested model classes such as KeyValue and ImageDto resolve
     * through this class's loader.
     */
    private static final ClassLoader CL = AutoParcelGson_ServiceOption.class.getClassLoader();
}
