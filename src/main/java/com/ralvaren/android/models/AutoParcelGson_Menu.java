/*
 * Immutable menu model that maps JSON keys onto its fields and passes between Android components
 * as a Parcelable. Besides plain values it holds three lists (item groups, items and options) and
 * an optional Image, and all of these travel inside the same parcel. writeToParcel writes the
 * fourteen fields with writeValue in declaration order, and the private Parcel constructor reads
 * them back in that order. Any change to the fields must therefore be made in the constructor's
 * argument list, in both parcel methods and in toString together. The only checked input is name,
 * which must not be null.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_Menu extends Menu {
    @SerializedName(value = "id")
    private final long id;
    /**
     * This field is boxed, so a missing sort index stays null instead of becoming 0.
     */
    @SerializedName(value = "sortIndex")
    private final Integer sortIndex;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "information")
    private final String information;
    @SerializedName(value = "deliveryTimeLabel")
    private final String deliveryTimeLabel;
    @SerializedName(value = "disableDelivery")
    private final boolean disableDelivery;
    /**
     * The start and end times are kept as strings, and nothing in this class parses them.
     */
    @SerializedName(value = "startTimeS")
    private final String startTimeS;
    @SerializedName(value = "endTimeS")
    private final String endTimeS;
    /**
     * The three lists are stored and returned as the same references the constructor received, and
     * each of them may be null.
     */
    @SerializedName(value = "menuItemGroups")
    private final List<MenuItemGroup> menuItemGroups;
    @SerializedName(value = "menuItems")
    private final List<MenuItem> menuItems;
    @SerializedName(value = "menuOptions")
    private final List<MenuItemOption> menuOptions;
    @SerializedName(value = "perItemDeliveryTime")
    private final boolean perItemDeliveryTime;
    @SerializedName(value = "viewOnly")
    private final boolean viewOnly;
    @SerializedName(value = "image")
    private final Image image;

    /**
     * Arguments arrive in field declaration order, which the Parcel constructor relies on.
     */
    AutoParcelGson_Menu(
            long id,
            Integer sortIndex,
            String name,
            String information,
            String deliveryTimeLabel,
            boolean disableDelivery,
            String startTimeS,
            String endTimeS,
            List<MenuItemGroup> menuItemGroups,
            List<MenuItem> menuItems,
            List<MenuItemOption> menuOptions,
            boolean perItemDeliveryTime,
            boolean viewOnly,
            Image image) {
        this.id = id;
        this.sortIndex = sortIndex;
        // Rejects a null name with NullPointerException. The message names the accessor getName
        // rather than the field.
        if (name == null) {
            throw new NullPointerException("Null getName");
        }
        this.name = name;
        this.information = information;
        this.deliveryTimeLabel = deliveryTimeLabel;
        this.disableDelivery = disableDelivery;
        this.startTimeS = startTimeS;
        this.endTimeS = endTimeS;
        this.menuItemGroups = menuItemGroups;
        this.menuItems = menuItems;
        this.menuOptions = menuOptions;
        this.perItemDeliveryTime = perItemDeliveryTime;
        this.viewOnly = viewOnly;
        this.image = image;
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
    public String getDeliveryTimeLabel() {
        return deliveryTimeLabel;
    }

    @Override
    public boolean isDisableDelivery() {
        return disableDelivery;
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
    public List<MenuItemGroup> getMenuItemGroups() {
        return menuItemGroups;
    }

    @Override
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    @Override
    public List<MenuItemOption> getMenuOptions() {
        return menuOptions;
    }

    @Override
    public boolean isPerItemDeliveryTime() {
        return perItemDeliveryTime;
    }

    @Override
    public boolean isViewOnly() {
        return viewOnly;
    }

    /**
     * This accessor is package-private, unlike the public ones, so only code in this package can
     * read the image.
     */
    @Override
    Image image() {
        return image;
    }

    /**
     * Prints the lists through their own toString, so every element's toString appears as well,
     * and a large menu produces a long string.
     */
    @Override
    public String toString() {
        return "Menu{"
                + "getId=" + id + ", "
                + "getSortIndex=" + sortIndex + ", "
                + "getName=" + name + ", "
                + "getInformation=" + information + ", "
                + "getDeliveryTimeLabel=" + deliveryTimeLabel + ", "
                + "isDisableDelivery=" + disableDelivery + ", "
                + "getStartTimeS=" + startTimeS + ", "
                + "getEndTimeS=" + endTimeS + ", "
                + "getMenuItemGroups=" + menuItemGroups + ", "
                + "getMenuItems=" + menuItems + ", "
                + "getMenuOptions=" + menuOptions + ", "
                + "isPerItemDeliveryTime=" + perItemDeliveryTime + ", "
                + "isViewOnly=" + viewOnly + ", "
                + "image=" + image
                + "}";
    }

    public static final Parcelable.Creator<AutoParcelGson_Menu> CREATOR = new Parcelable.Creator<AutoParcelGson_Menu>() {
        @Override
        public AutoParcelGson_Menu createFromParcel(Parcel in) {
            return new AutoParcelGson_Menu(in);
        }

        @Override
        public AutoParcelGson_Menu[] newArray(int size) {
            return new AutoParcelGson_Menu[size];
        }
    };

    /**
     * Lets readValue load the classes of the Image and of the list elements, which are written by
     * class name.
     */
    private static final ClassLoader CL = AutoParcelGson_Menu.class.getClassLoader();

    /**
     * Reads the fourteen values back in write order. A List written by writeValue comes back as a
     * new ArrayList whose elements are rebuilt using CL. The casts to typed lists are unchecked,
     * so an element of the wrong type would only fail later, when that element is used.
     */
    private AutoParcelGson_Menu(Parcel in) {
        this(
            (Long) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (String) in.readValue(CL),
            (String) in.readValue(CL),
            (List<MenuItemGroup>) in.readValue(CL),
            (List<MenuItem>) in.readValue(CL),
            (List<MenuItemOption>) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (Image) in.readValue(CL));
    }

    /**
     * Each list is written element by element through writeValue, so every element must be a type
     * writeValue accepts, such as a Parcelable, or the write throws.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(name);
        dest.writeValue(information);
        dest.writeValue(deliveryTimeLabel);
        dest.writeValue(disableDelivery);
        dest.writeValue(startTimeS);
        dest.writeValue(endTimeS);
        dest.writeValue(menuItemGroups);
        dest.writeValue(menuItems);
        dest.writeValue(menuOptions);
        dest.writeValue(perItemDeliveryTime);
        dest.writeValue(viewOnly);
        dest.writeValue(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
