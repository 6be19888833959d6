/*
 * Holds one immutable menu item record whose JSON keys are bound to fields through Gson
 * SerializedName annotations, and carries the same values across Android Parcels. The main
 * constructor is the one place that stores fields. The Parcel constructor reads values back and
 * forwards them to it, so the null checks on name and menuItemOptions apply to both paths.
 * writeToParcel and the Parcel constructor share one fixed field order, so adding, removing or
 * moving a field means changing both together. Accessors return the stored references directly.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_MenuItem extends MenuItem {
    @SerializedName(value = "id")
    private final long id;
    @SerializedName(value = "sortIndex")
    private final Integer sortIndex;
    @SerializedName(value = "name")
    private final String name;
    @SerializedName(value = "price")
    private final float price;
    @SerializedName(value = "information")
    private final String information;
    @SerializedName(value = "image")
    private final Image image;
    @SerializedName(value = "priceTextOverride")
    private final String priceTextOverride;
    @SerializedName(value = "menuItemGroup")
    private final MenuItemGroup menuItemGroup;
    @SerializedName(value = "menuItemOptions")
    private final List<MenuItemOption> menuItemOptions;

    /**
     * name and menuItemOptions must be non-null, or a NullPointerException is thrown; every other
     * reference field may be null. sortIndex is boxed and may be null, unlike id and price, which
     * always hold a number.
     */
    AutoParcelGson_MenuItem(
            long id,
            Integer sortIndex,
            String name,
            float price,
            String information,
            Image image,
            String priceTextOverride,
            MenuItemGroup menuItemGroup,
            List<MenuItemOption> menuItemOptions) {
        this.id = id;
        this.sortIndex = sortIndex;
        if (name == null) {
            throw new NullPointerException("Null getName");
        }
        this.name = name;
        this.price = price;
        this.information = information;
        this.image = image;
        this.priceTextOverride = priceTextOverride;
        this.menuItemGroup = menuItemGroup;
        if (menuItemOptions == null) {
            throw new NullPointerException("Null getMenuItemOptions");
        }
        this.menuItemOptions = menuItemOptions;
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
    public float getPrice() {
        return price;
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
    public String getPriceTextOverride() {
        return priceTextOverride;
    }

    @Override
    public MenuItemGroup getMenuItemGroup() {
        return menuItemGroup;
    }

    @Override
    public List<MenuItemOption> getMenuItemOptions() {
        return menuItemOptions;
    }

    @Override
    public String toString() {
        return "MenuItem{"
                + "getId=" + id + ", "
                + "getSortIndex=" + sortIndex + ", "
                + "getName=" + name + ", "
                + "getPrice=" + price + ", "
                + "getInformation=" + information + ", "
                + "image=" + image + ", "
                + "getPriceTextOverride=" + priceTextOverride + ", "
                + "getMenuItemGroup=" + menuItemGroup + ", "
                + "getMenuItemOptions=" + menuItemOptions
                + "}";
    }

    /**
     * Android looks up this public static CREATOR when unparceling. createFromParcel hands the
     * Parcel to the private constructor, and newArray sizes the arrays used for typed-array reads.
     */
    public static final Parcelable.Creator<AutoParcelGson_MenuItem> CREATOR = new Parcelable.Creator<AutoParcelGson_MenuItem>() {
        @Override
        public AutoParcelGson_MenuItem createFromParcel(Parcel in) {
            return new AutoParcelGson_MenuItem(in);
        }

        @Override
        public AutoParcelGson_MenuItem[] newArray(int size) {
            return new AutoParcelGson_MenuItem[size];
        }
    };

    /**
     * readValue uses this loader to resolve app classes met in the Parcel, such as Image,
     * MenuItemGroup and the list elements.
     */
    private static final ClassLoader CL = AutoParcelGson_MenuItem.class.getClassLoader();

    /**
     * Each readValue must line up with the matching writeValue in writeToParcel. id and price come
     * back as Long and Float and are unboxed into primitive parameters. That works because
     * writeToParcel always writes them as non-null boxes; a null in either slot would throw
     * NullPointerException. The List cast is unchecked, so element types are not verified here.
     */
    private AutoParcelGson_MenuItem(Parcel in) {
        this(
            (Long) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (Float) in.readValue(CL),
            (String) in.readValue(CL),
            (Image) in.readValue(CL),
            (String) in.readValue(CL),
            (MenuItemGroup) in.readValue(CL),
            (List<MenuItemOption>) in.readValue(CL));
    }

    /**
     * Writes all nine fields in constructor parameter order through writeValue, which tags each
     * value with its type. A null sortIndex, information, image, priceTextOverride or
     * menuItemGroup therefore reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(sortIndex);
        dest.writeValue(name);
        dest.writeValue(price);
        dest.writeValue(information);
        dest.writeValue(image);
        dest.writeValue(priceTextOverride);
        dest.writeValue(menuItemGroup);
        dest.writeValue(menuItemOptions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
