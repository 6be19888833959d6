/*
 * Immutable Facility value carrying a facility's identity, contact text, images, opening times,
 * type, group, a flag to prevent off-hour requests and a single-function flag, plus raw lists of
 * services, menus, inventories and web surfaces. @SerializedName maps each field to its JSON key,
 * several of them onto differently named fields such as facilityType to facilityTypeInternal. The
 * Parcelable half writes all seventeen fields in writeToParcel and rebuilds them through CREATOR
 * and the private Parcel constructor, which must read them back in exactly the same order.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.inventory.Inventory;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Facility extends Facility {

    @SerializedName("id")
    private final long id;
    @SerializedName("sortIndex")
    private final Integer sortIndex;
    @SerializedName("name")
    private final String name;
    @SerializedName("phone")
    private final String phone;
    @SerializedName("information")
    private final String information;
    @SerializedName("icon")
    private final Image icon;
    @SerializedName("backgroundImage")
    private final Image backgroundImage;
    @SerializedName("startTimeS")
    private final String startTimeS;
    @SerializedName("endTimeS")
    private final String endTimeS;
    /**
     * The JSON key facilityType feeds this field, exposed only through the package-private
     * facilityTypeInternal().
     */
    @SerializedName("facilityType")
    private final KeyValue facilityTypeInternal;
    @SerializedName("facilityGroup")
    private final FacilityGroup facilityGroup;
    /**
     * The four list fields are kept as given, including null, since the constructor checks only
     * name.
     */
    @SerializedName("services")
    private final List<Service> servicesRaw;
    @SerializedName("menus")
    private final List<Menu> menusRaw;
    @SerializedName("inventories")
    private final List<Inventory> inventoriesRaw;
    @SerializedName("webSurfaces")
    private final List<WebSurface> webSurfacesRaw;
    /**
     * Primitive booleans, so a facility built by the constructor always has a definite value for
     * both flags.
     */
    @SerializedName("preventOffHourRequests")
    private final boolean isPreventOffHourRequests;
    @SerializedName("singleFunction")
    private final boolean isSingleFunction;

    AutoParcelGson_Facility(
            long id,
            Integer sortIndex,
            String name,
            String phone,
            String information,
            Image icon,
            Image backgroundImage,
            String startTimeS,
            String endTimeS,
            KeyValue facilityTypeInternal,
            FacilityGroup facilityGroup,
            List<Service> servicesRaw,
            List<Menu> menusRaw,
            List<Inventory> inventoriesRaw,
            List<WebSurface> webSurfacesRaw,
            boolean isPreventOffHourRequests,
            boolean isSingleFunction) {
        this.id = id;
        this.sortIndex = sortIndex;
        // name is the only required argument; every other reference, including images, group and
        // all four lists, may be null.
        if (name == null) {
            throw new NullPointerException("Null getName");
        }
        this.name = name;
        this.phone = phone;
        this.information = information;
        this.icon = icon;
        this.backgroundImage = backgroundImage;
        this.startTimeS = startTimeS;
        this.endTimeS = endTimeS;
        this.facilityTypeInternal = facilityTypeInternal;
        this.facilityGroup = facilityGroup;
        this.servicesRaw = servicesRaw;
        this.menusRaw = menusRaw;
        this.inventoriesRaw = inventoriesRaw;
        this.webSurfacesRaw = webSurfacesRaw;
        this.isPreventOffHourRequests = isPreventOffHourRequests;
        this.isSingleFunction = isSingleFunction;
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
    public String getPhone() {
        return phone;
    }

    @Override
    public String getInformation() {
        return information;
    }

    /**
     * Package-private, like the other non-public accessors here, so only code in
     * com.ralvaren.android.models reads these images and raw lists directly.
     */
    @Override
    Image icon() {
        return icon;
    }

    @Override
    Image backgroundImage() {
        return backgroundImage;
    }

    @Override
    public String getStartTimeS() {
        return startTimeS;
    }

    @Override
    public String getEndTimeS() {
        return endTimeS;
    }

    @Override
    KeyValue facilityTypeInternal() {
        return facilityTypeInternal;
    }

    @Override
    public FacilityGroup getFacilityGroup() {
        return facilityGroup;
    }

    /**
     * Returns the stored list itself, so a change made through it is visible to every holder of
     * this facility.
     */
    @Override
    List<Service> servicesRaw() {
        return servicesRaw;
    }

    @Override
    List<Menu> menusRaw() {
        return menusRaw;
    }

    @Override
    List<Inventory> inventoriesRaw() {
        return inventoriesRaw;
    }

    @Override
    List<WebSurface> webSurfacesRaw() {
        return webSurfacesRaw;
    }

    @Override
    public boolean isPreventOffHourRequests() {
        return isPreventOffHourRequests;
    }

    @Override
    public boolean isSingleFunction() {
        return isSingleFunction;
    }

    @Override
    public String toString() {
        // Prints every field, with labels named after the accessors rather than the JSON keys.
        return "Facility{"
                + "getId=" + id + ", "
                + "getSortIndex=" + sortIndex + ", "
                + "getName=" + name + ", "
                + "getPhone=" + phone + ", "
                + "getInformation=" + information + ", "
                + "icon=" + icon + ", "
                + "backgroundImage=" + backgroundImage + ", "
                + "getStartTimeS=" + startTimeS + ", "
                + "getEndTimeS=" + endTimeS + ", "
                + "facilityTypeInternal=" + facilityTypeInternal + ", "
                + "getFacilityGroup=" + facilityGroup + ", "
                + "servicesRaw=" + servicesRaw + ", "
                + "menusRaw=" + menusRaw + ", "
                + "inventoriesRaw=" + inventoriesRaw + ", "
                + "webSurfacesRaw=" + webSurfacesRaw + ", "
                + "isPreventOffHourRequests=" + isPreventOffHourRequests + ", "
                + "isSingleFunction=" + isSingleFunction
                + "}";
    }

    /**
     * Reads the seventeen values in writeToParcel's order; the lists come back as whatever
     * Parcel.readValue builds, cast unchecked, and the Long and two Booleans unbox into primitive
     * parameters.
     */
    private AutoParcelGson_Facility(Parcel in) {
        this(
                ((Long) in.readValue(CL)),
                ((Integer) in.readValue(CL)),
                ((String) in.readValue(CL)),
                ((String) in.readValue(CL)),
                ((String) in.readValue(CL)),
                ((Image) in.readValue(CL)),
                ((Image) in.readValue(CL)),
                ((String) in.readValue(CL)),
                ((String) in.readValue(CL)),
                ((KeyValue) in.readValue(CL)),
                ((FacilityGroup) in.readValue(CL)),
                ((List<Service>) in.readValue(CL)),
                ((List<Menu>) in.readValue(CL)),
                ((List<Inventory>) in.readValue(CL)),
                ((List<WebSurface>) in.readValue(CL)),
                ((Boolean) in.readValue(CL)),
                ((Boolean) in.readValue(CL))
        );
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray
     * supplies correctly typed arrays.
     */
    public static final Parcelable.Creator<AutoParcelGson_Facility> CREATOR = new Parcelable.Creator<AutoParcelGson_Facility>() {
        @Override
        public AutoParcelGson_Facility createFromParcel(Parcel in) {
            return new AutoParcelGson_Facility(in);
        }

        @Override
        public AutoParcelGson_Facility[] newArray(int size) {
            return new AutoParcelGson_Facility[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 reports that the contents include no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value, including nested Image, KeyValue, FacilityGroup and list elements, goes
        // through writeValue, so each must be a type Parcel can write; moving any line here needs
        // the same move in the Parcel constructor.
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(name);
        dest.writeValue(phone);
        dest.writeValue(information);
        dest.writeValue(icon);
        dest.writeValue(backgroundImage);
        dest.writeValue(startTimeS);
        dest.writeValue(endTimeS);
        dest.writeValue(facilityTypeInternal);
        dest.writeValue(facilityGroup);
        dest.writeValue(servicesRaw);
        dest.writeValue(menusRaw);
        dest.writeValue(inventoriesRaw);
        dest.writeValue(webSurfacesRaw);
        // The booleans are boxed to Boolean, matching the Boolean casts the reading constructor
        // applies.
        dest.writeValue(isPreventOffHourRequests);
        dest.writeValue(isSingleFunction);
    }

    /**
     * Lets readValue resolve the nested model classes when unpacking; it is read only after class
     * initialisation has finished.
     */
    private static final ClassLoader CL = AutoParcelGson_Facility.class.getClassLoader();

}
