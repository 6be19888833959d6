/*
 * Pairs a required display string with the required menu option it belongs to. Gson binds both to
 * the JSON keys given in @SerializedName. The constructor throws if either is null, so equals and
 * hashCode can dereference both fields without guards. The Parcel read/write pair handles the two
 * values in the same order and rebuilds the object through the checking constructor.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GuestMenuOrderOption extends GuestMenuOrderOption {

    @SerializedName(value = "displayValue")
    private final String displayValue;

    @SerializedName(value = "menuOption")
    private final MenuItemOption menuOption;

    AutoParcelGson_GuestMenuOrderOption(
            String displayValue,
            MenuItemOption menuOption) {
        // The checks run in declaration order, so when both values are null the exception names
        // displayValue.
        if (displayValue == null) {
            throw new NullPointerException("Null displayValue");
        }
        this.displayValue = displayValue;
        if (menuOption == null) {
            throw new NullPointerException("Null menuOption");
        }
        this.menuOption = menuOption;
    }

    @Override
    public String getDisplayValue() {
        return displayValue;
    }

    @Override
    public MenuItemOption getMenuOption() {
        return menuOption;
    }

    @Override
    public String toString() {
        return "GuestMenuOrderOption{"
                + "displayValue=" + displayValue + ", "
                + "menuOption=" + menuOption
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GuestMenuOrderOption) {
            GuestMenuOrderOption that = (GuestMenuOrderOption) o;
            // Matches any GuestMenuOrderOption and reads the other side through its getters. It
            // needs no null guard because this instance's fields can never be null.
            return (this.displayValue.equals(that.getDisplayValue()))
                    && (this.menuOption.equals(that.getMenuOption()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For a display value of "a" (hash 97): 1 * 1000003 = 1000003, and 1000003 ^ 97 = 999970.
        // That result is multiplied by 1000003 again before the option's hash is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= this.displayValue.hashCode();
        h *= 1000003;
        h ^= this.menuOption.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GuestMenuOrderOption> CREATOR = new Parcelable.Creator<AutoParcelGson_GuestMenuOrderOption>() {
        @Override
        public AutoParcelGson_GuestMenuOrderOption createFromParcel(Parcel in) {
            return new AutoParcelGson_GuestMenuOrderOption(in);
        }
        @Override
        public AutoParcelGson_GuestMenuOrderOption[] newArray(int size) {
            return new AutoParcelGson_GuestMenuOrderOption[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_GuestMenuOrderOption.class.getClassLoader();

    private AutoParcelGson_GuestMenuOrderOption(Parcel in) {
        // Reads the display value first and the option second, mirroring writeToParcel. A null
        // read for either one fails in the main constructor.
        this(
                (String) in.readValue(CL),
                (MenuItemOption) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(displayValue);
        dest.writeValue(menuOption);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
