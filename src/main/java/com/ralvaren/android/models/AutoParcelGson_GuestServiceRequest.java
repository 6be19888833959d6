/*
 * Describes a guest's request for a service: the numeric service id, the service name and the list
 * of options chosen for it. Gson maps these to the JSON keys in @SerializedName. The constructor
 * requires the name and the list to be non-null, which lets equals and hashCode use them without
 * guards. The long id is compared directly and folded into the hash by combining its two halves.
 * Parcel writing and reading follow one fixed order and rebuild the object through the checking
 * constructor.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GuestServiceRequest extends GuestServiceRequest {

    @SerializedName(value = "serviceId")
    private final long serviceId;

    @SerializedName(value = "serviceName")
    private final String serviceName;

    @SerializedName(value = "guestServiceRequestOptions")
    private final List<GuestServiceRequestOption> guestServiceRequestOptions;

    AutoParcelGson_GuestServiceRequest(
            long serviceId,
            String serviceName,
            List<GuestServiceRequestOption> guestServiceRequestOptions) {
        // The service id is a primitive and is not validated, so zero or negative ids pass. The
        // name and options list must be non-null, though the list may be empty.
        this.serviceId = serviceId;
        if (serviceName == null) {
            throw new NullPointerException("Null serviceName");
        }
        this.serviceName = serviceName;
        if (guestServiceRequestOptions == null) {
            throw new NullPointerException("Null guestServiceRequestOptions");
        }
        this.guestServiceRequestOptions = guestServiceRequestOptions;
    }

    @Override
    public long getServiceId() {
        return serviceId;
    }

    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public List<GuestServiceRequestOption> getGuestServiceRequestOptions() {
        return guestServiceRequestOptions;
    }

    @Override
    public String toString() {
        return "GuestServiceRequest{"
                + "serviceId=" + serviceId + ", "
                + "serviceName=" + serviceName + ", "
                + "guestServiceRequestOptions=" + guestServiceRequestOptions
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GuestServiceRequest) {
            GuestServiceRequest that = (GuestServiceRequest) o;
            // Compares the ids with ==, the name with String.equals, and the options as an ordered
            // list. Any GuestServiceRequest implementation with equal values matches.
            return (this.serviceId == that.getServiceId())
                    && (this.serviceName.equals(that.getServiceName()))
                    && (this.guestServiceRequestOptions.equals(that.getGuestServiceRequestOptions()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode
        // does. For id 4294967303 (2^32 + 7), the high half is 1 and the low half is 7, so the
        // folded value is 7 ^ 1 = 6.
        h ^= (int) ((this.serviceId >>> 32) ^ this.serviceId);
        h *= 1000003;
        h ^= this.serviceName.hashCode();
        h *= 1000003;
        h ^= this.guestServiceRequestOptions.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GuestServiceRequest> CREATOR = new Parcelable.Creator<AutoParcelGson_GuestServiceRequest>() {
        @Override
        public AutoParcelGson_GuestServiceRequest createFromParcel(Parcel in) {
            return new AutoParcelGson_GuestServiceRequest(in);
        }
        @Override
        public AutoParcelGson_GuestServiceRequest[] newArray(int size) {
            return new AutoParcelGson_GuestServiceRequest[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_GuestServiceRequest.class.getClassLoader();

    private AutoParcelGson_GuestServiceRequest(Parcel in) {
        // The read order (id, name, options) must match writeToParcel. The list cast cannot verify
        // element types at runtime.
        this(
                (long) in.readValue(CL),
                (String) in.readValue(CL),
                (List<GuestServiceRequestOption>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(serviceId);
        dest.writeValue(serviceName);
        dest.writeValue(guestServiceRequestOptions);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
