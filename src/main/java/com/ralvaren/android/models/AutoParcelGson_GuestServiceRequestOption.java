/*
 * Holds one answered service option: an optional display string, the required ServiceOption it
 * answers, and a required list of images under the JSON key "attachments". Gson maps all three
 * through @SerializedName. The list is exposed only by the package-private attachmentsRaw
 * accessor, so only code in this package reads it directly. equals and hashCode cover all three
 * values, with the display string handled null-safely. The Parcel read/write pair handles the
 * values in one fixed order.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GuestServiceRequestOption extends GuestServiceRequestOption {

    @SerializedName(value = "displayValue")
    private final String getDisplayValue;

    @SerializedName(value = "serviceOption")
    private final ServiceOption getServiceOption;

    @SerializedName(value = "attachments")
    private final List<Image> attachmentsRaw;

    AutoParcelGson_GuestServiceRequestOption(
            String getDisplayValue,
            ServiceOption getServiceOption,
            List<Image> attachmentsRaw) {
        // A null display value is accepted. The service option and attachments list are required,
        // though an empty list passes.
        this.getDisplayValue = getDisplayValue;
        if (getServiceOption == null) {
            throw new NullPointerException("Null getServiceOption");
        }
        this.getServiceOption = getServiceOption;
        if (attachmentsRaw == null) {
            throw new NullPointerException("Null attachmentsRaw");
        }
        this.attachmentsRaw = attachmentsRaw;
    }

    @Override
    public String getDisplayValue() {
        return getDisplayValue;
    }

    @Override
    public ServiceOption getServiceOption() {
        return getServiceOption;
    }

    /**
     * Package-private. equals calls it on the other instance to compare attachments.
     */
    @Override
    List<Image> attachmentsRaw() {
        return attachmentsRaw;
    }

    @Override
    public String toString() {
        return "GuestServiceRequestOption{"
                + "getDisplayValue=" + getDisplayValue + ", "
                + "getServiceOption=" + getServiceOption + ", "
                + "attachmentsRaw=" + attachmentsRaw
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GuestServiceRequestOption) {
            GuestServiceRequestOption that = (GuestServiceRequestOption) o;
            // A null display value equals only another null one. The attachment lists compare
            // element by element in order.
            return ((this.getDisplayValue == null) ? (that.getDisplayValue() == null) : this.getDisplayValue.equals(that.getDisplayValue()))
                    && (this.getServiceOption.equals(that.getServiceOption()))
                    && (this.attachmentsRaw.equals(that.attachmentsRaw()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null display value contributes 0 to the hash. equals still tells it apart from a
        // non-null value whose hash also happens to be 0.
        h ^= (getDisplayValue == null) ? 0 : this.getDisplayValue.hashCode();
        h *= 1000003;
        h ^= this.getServiceOption.hashCode();
        h *= 1000003;
        h ^= this.attachmentsRaw.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GuestServiceRequestOption> CREATOR = new Parcelable.Creator<AutoParcelGson_GuestServiceRequestOption>() {
        @Override
        public AutoParcelGson_GuestServiceRequestOption createFromParcel(Parcel in) {
            return new AutoParcelGson_GuestServiceRequestOption(in);
        }
        @Override
        public AutoParcelGson_GuestServiceRequestOption[] newArray(int size) {
            return new AutoParcelGson_GuestServiceRequestOption[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_GuestServiceRequestOption.class.getClassLoader();

    private AutoParcelGson_GuestServiceRequestOption(Parcel in) {
        // The read order (display value, service option, attachments) must match writeToParcel.
        // The constructor's checks then reject a null option or list.
        this(
                (String) in.readValue(CL),
                (ServiceOption) in.readValue(CL),
                (List<Image>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getDisplayValue);
        dest.writeValue(getServiceOption);
        dest.writeValue(attachmentsRaw);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
