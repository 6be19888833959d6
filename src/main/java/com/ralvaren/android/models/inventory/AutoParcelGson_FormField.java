/*
 * Describes one form field in final fields: id, optional sort index, name, and flags for required,
 * read-only, multi-line and required-to-close. It also holds a KeyValue data type, a list of
 * option values and a default value of any type. Gson fills it from the keys named in
 * @SerializedName. The Parcelable methods copy all ten fields to and from a Parcel in declaration
 * order. The constructor rejects a null name, rawType or valueList, while the sort index and
 * defaultValue may be null.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcel;

import com.ralvaren.android.models.KeyValue;
import com.ralvaren.android.models.forms.FormOptionValue;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_FormField extends FormField {

    @SerializedName("id")
    private final long getId;
    @SerializedName("sortIndex")
    private final Integer getSortIndex;
    @SerializedName("name")
    private final String name;
    @SerializedName("required")
    private final boolean isRequired;
    @SerializedName("isReadonly")
    private final boolean isReadonly;
    @SerializedName("multiLine")
    private final boolean isMultiline;
    @SerializedName("dataType")
    private final KeyValue rawType;
    @SerializedName("requiredToClose")
    private final boolean isRequiredToClose;
    @SerializedName("options")
    private final List<FormOptionValue> valueList;
    /**
     * Typed as Object, so it holds whatever the JSON default decodes to. Parcel.writeValue and
     * readValue write it and read it back without a cast.
     */
    @SerializedName("defaultValue")
    private final Object defaultValue;

    AutoParcelGson_FormField(
            long getId,
            Integer getSortIndex,
            String name,
            boolean isRequired,
            boolean isReadonly,
            boolean isMultiline,
            KeyValue rawType,
            boolean isRequiredToClose,
            List<FormOptionValue> valueList,
            Object defaultValue) {
        this.getId = getId;
        this.getSortIndex = getSortIndex;
        // These three checks mean name(), rawType() and valueList() never return null for an
        // instance built through this constructor, including one rebuilt from a Parcel.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        this.isRequired = isRequired;
        this.isReadonly = isReadonly;
        this.isMultiline = isMultiline;
        if (rawType == null) {
            throw new NullPointerException("Null rawType");
        }
        this.rawType = rawType;
        this.isRequiredToClose = isRequiredToClose;
        if (valueList == null) {
            throw new NullPointerException("Null valueList");
        }
        this.valueList = valueList;
        this.defaultValue = defaultValue;
    }

    @Override
    public long getId() {
        return getId;
    }

    @Override
    public Integer getSortIndex() {
        return getSortIndex;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public boolean isRequired() {
        return isRequired;
    }

    @Override
    public boolean isReadonly() {
        return isReadonly;
    }

    @Override
    public boolean isMultiline() {
        return isMultiline;
    }

    @Override
    KeyValue rawType() {
        return rawType;
    }

    @Override
    public boolean isRequiredToClose() {
        return isRequiredToClose;
    }

    @Override
    public List<FormOptionValue> valueList() {
        return valueList;
    }

    @Override
    public Object defaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return "FormField{"
                + "getId=" + getId + ", "
                + "getSortIndex=" + getSortIndex + ", "
                + "name=" + name + ", "
                + "isRequired=" + isRequired + ", "
                + "isReadonly=" + isReadonly + ", "
                + "isMultiline=" + isMultiline + ", "
                + "rawType=" + rawType + ", "
                + "isRequiredToClose=" + isRequiredToClose + ", "
                + "valueList=" + valueList + ", "
                + "defaultValue=" + defaultValue
                + "}";
    }

    /**
     * Class loader passed to every readValue call, so values of app classes in the Parcel can be
     * instantiated when they are read back.
     */
    private static final ClassLoader CL = AutoParcelGson_FormField.class.getClassLoader();

    /**
     * writeValue boxed the primitive fields, so they come back as Long or Boolean and are unboxed
     * into the long and boolean parameters. A null in one of those slots would throw
     * NullPointerException on unboxing. The read order must match writeToParcel exactly.
     */
    private AutoParcelGson_FormField(Parcel in) {
        this(
                (Long) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (KeyValue) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (List<FormOptionValue>) in.readValue(CL),
                in.readValue(CL)
        );
    }

    /**
     * Writes every field, nullable or not, with writeValue, so each value carries its own type
     * tag. For example, isRequired=true goes out as a Boolean and getSortIndex=null as a null
     * marker.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getId);
        dest.writeValue(getSortIndex);
        dest.writeValue(name);
        dest.writeValue(isRequired);
        dest.writeValue(isReadonly);
        dest.writeValue(isMultiline);
        dest.writeValue(rawType);
        dest.writeValue(isRequiredToClose);
        dest.writeValue(valueList);
        dest.writeValue(defaultValue);
    }

    /**
     * Returns 0, so no special content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoParcelGson_FormField> CREATOR = new Creator<AutoParcelGson_FormField>() {
        @Override
        public AutoParcelGson_FormField createFromParcel(Parcel in) {
            return new AutoParcelGson_FormField(in);
        }

        @Override
        public AutoParcelGson_FormField[] newArray(int size) {
            return new AutoParcelGson_FormField[size];
        }
    };

}
