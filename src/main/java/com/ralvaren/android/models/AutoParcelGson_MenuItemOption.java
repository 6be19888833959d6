/*
 * Holds an immutable option attached to a menu item: its type, constraints, value choices,
 * children and a default value, mapped from JSON by Gson and copied across Android Parcels. Both
 * construction paths meet in the fourteen-argument constructor. It rejects a null name or rawType
 * with NullPointerException and accepts null for the other references. writeToParcel and the
 * Parcel constructor walk the fields in one fixed order, which matches the constructor parameters,
 * and must be changed together.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MenuItemOption extends MenuItemOption {
    /**
     * The first three fields carry no SerializedName, unlike the rest of the class.
     */
    private final boolean isReadonly;
    /**
     * Without a SerializedName, Gson under its default field naming policy uses the field names
     * isReadonly, getValue and getImages as the JSON keys for these three fields.
     */
    private final String getValue;
    private final List<ImageDto> getImages;
    @SerializedName(value = "sortIndex")
    private final Integer sortIndex;
    @SerializedName(value = "id")
    private final long id;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "required")
    private final boolean required;
    /**
     * Read from and written to the JSON key dataType, exposed through getRawType, and required to
     * be non-null.
     */
    @SerializedName(value = "dataType")
    private final KeyValue rawType;
    @SerializedName(value = "valueList")
    private final List<String> valueList;
    @SerializedName(value = "emptyNotAsap")
    private final boolean emptyNotAsap;
    @SerializedName(value = "multiLine")
    private final boolean multiline;
    @SerializedName(value = "children")
    private final List<Child> children;
    @SerializedName(value = "internal")
    private final boolean internal;
    /**
     * Declared as Object, so its runtime type depends on the source data. Parcel.writeValue throws
     * a RuntimeException for any runtime type it cannot marshal.
     */
    @SerializedName(value = "defaultValue")
    private final Object defaultValue;

    /**
     * The readonly, value and images parameters fill the three unannotated fields. name and
     * rawType throw NullPointerException when null, while value, images, sortIndex, valueList,
     * children and defaultValue may be null.
     */
    AutoParcelGson_MenuItemOption(
            boolean readonly,
            String value,
            List<ImageDto> images,
            Integer sortIndex,
            long id,
            String name,
            boolean required,
            KeyValue rawType,
            List<String> valueList,
            boolean emptyNotAsap,
            boolean multiline,
            List<Child> children,
            boolean internal,
            Object defaultValue) {
        this.isReadonly = readonly;
        this.getValue = value;
        this.getImages = images;
        this.sortIndex = sortIndex;
        this.id = id;
        if (name == null) {
            throw new NullPointerException("Null getName");
        }
        this.name = name;
        this.required = required;
        if (rawType == null) {
            throw new NullPointerException("Null getRawType");
        }
        this.rawType = rawType;
        this.valueList = valueList;
        this.emptyNotAsap = emptyNotAsap;
        this.multiline = multiline;
        this.children = children;
        this.internal = internal;
        this.defaultValue = defaultValue;
    }

    @Override
    public boolean isReadonly() {
        return isReadonly;
    }

    @Override
    public String getValue() {
        return getValue;
    }

    @Override
    public List<ImageDto> getImages() {
        return getImages;
    }

    @Override
    public Integer getSortIndex() {
        return sortIndex;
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
    public boolean isRequired() {
        return required;
    }

    @Override
    KeyValue getRawType() {
        return rawType;
    }

    @Override
    public List<String> getValueList() {
        return valueList;
    }

    @Override
    public boolean isEmptyNotAsap() {
        return emptyNotAsap;
    }

    @Override
    public boolean isMultiline() {
        return multiline;
    }

    @Override
    public List<Child> getChildren() {
        return children;
    }

    @Override
    public boolean isInternal() {
        return internal;
    }

    @Override
    public Object defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "MenuItemOption{"
                + "isReadonly=" + isReadonly + ", "
                + "getValue=" + getValue + ", "
                + "getImages=" + getImages + ", "
                + "getSortIndex=" + sortIndex + ", "
                + "getId=" + id + ", "
                + "getName=" + name + ", "
                + "isRequired=" + required + ", "
                + "getRawType=" + rawType + ", "
                + "getValueList=" + valueList + ", "
                + "isEmptyNotAsap=" + emptyNotAsap + ", "
                + "isMultiline=" + multiline + ", "
                + "getChildren=" + children + ", "
                + "isInternal=" + internal + ", "
                + "defaultValue=" + defaultValue
                + "}";
    }

    public static final Parcelable.Creator<AutoParcelGson_MenuItemOption> CREATOR = new Parcelable.Creator<AutoParcelGson_MenuItemOption>() {
        @Override
        public AutoParcelGson_MenuItemOption createFromParcel(Parcel in) {
            return new AutoParcelGson_MenuItemOption(in);
        }

        @Override
        public AutoParcelGson_MenuItemOption[] newArray(int size) {
            return new AutoParcelGson_MenuItemOption[size];
        }
    };

    /**
     * readValue uses this loader to resolve app classes stored in the Parcel, such as KeyValue,
     * ImageDto and Child.
     */
    private static final ClassLoader CL = AutoParcelGson_MenuItemOption.class.getClassLoader();

    /**
     * Reads fourteen values in writeToParcel's order. The five Boolean casts and the Long cast are
     * unboxed into primitive parameters; this holds because writeToParcel always writes those as
     * non-null boxes. The last value is passed without a cast because defaultValue is an Object.
     * The three List casts are unchecked, so element types are not verified.
     */
    private AutoParcelGson_MenuItemOption(Parcel in) {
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
            (List<Child>) in.readValue(CL),
            (Boolean) in.readValue(CL),
            in.readValue(CL));
    }

    /**
     * Writes in constructor parameter order, starting with the three unannotated fields. A field
     * added here but not at the matching position in the Parcel constructor shifts every later
     * read onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isReadonly);
        dest.writeValue(getValue);
        dest.writeValue(getImages);
        dest.writeValue(sortIndex);
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(required);
        dest.writeValue(rawType);
        dest.writeValue(valueList);
        dest.writeValue(emptyNotAsap);
        dest.writeValue(multiline);
        dest.writeValue(children);
        dest.writeValue(internal);
        dest.writeValue(defaultValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
