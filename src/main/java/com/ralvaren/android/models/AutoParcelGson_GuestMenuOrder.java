/*
 * Represents one immutable menu order: the menu id, the menu name, an optional delivery time, and
 * the lists of chosen options and ordered items. Gson binds these to the JSON keys given in each
 * @SerializedName. Values enter through the constructor, which rejects a null name or null lists,
 * and leave through the getters. equals and hashCode agree on all five values, and the delivery
 * time is the only one handled null-safely. writeToParcel and the private Parcel constructor carry
 * the same five values in the same order, and the Parcel path ends in the main constructor so its
 * checks still apply.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GuestMenuOrder extends GuestMenuOrder {

    @SerializedName(value = "menuId")
    private final int menuId;

    @SerializedName(value = "menuName")
    private final String menuName;

    @SerializedName(value = "deliveryTime")
    private final Date deliveryTime;

    @SerializedName(value = "guestMenuOrderOptions")
    private final List<GuestMenuOrderOption> guestMenuOrderOptions;

    @SerializedName(value = "guestMenuOrderItems")
    private final List<GuestMenuOrderItem> guestMenuOrderItems;

    AutoParcelGson_GuestMenuOrder(
            int menuId,
            String menuName,
            Date deliveryTime,
            List<GuestMenuOrderOption> guestMenuOrderOptions,
            List<GuestMenuOrderItem> guestMenuOrderItems) {
        this.menuId = menuId;
        if (menuName == null) {
            throw new NullPointerException("Null menuName");
        }
        this.menuName = menuName;
        // The delivery time is the only reference allowed to be null. Both lists are stored as
        // passed, so an empty list is accepted. Changes the caller later makes to a list also show
        // through the getters.
        this.deliveryTime = deliveryTime;
        if (guestMenuOrderOptions == null) {
            throw new NullPointerException("Null guestMenuOrderOptions");
        }
        this.guestMenuOrderOptions = guestMenuOrderOptions;
        if (guestMenuOrderItems == null) {
            throw new NullPointerException("Null guestMenuOrderItems");
        }
        this.guestMenuOrderItems = guestMenuOrderItems;
    }

    @Override
    public int getMenuId() {
        return menuId;
    }

    @Override
    public String getMenuName() {
        return menuName;
    }

    @Override
    public Date getDeliveryTime() {
        return deliveryTime;
    }

    @Override
    public List<GuestMenuOrderOption> getGuestMenuOrderOptions() {
        return guestMenuOrderOptions;
    }

    @Override
    public List<GuestMenuOrderItem> getGuestMenuOrderItems() {
        return guestMenuOrderItems;
    }

    @Override
    public String toString() {
        return "GuestMenuOrder{"
                + "menuId=" + menuId + ", "
                + "menuName=" + menuName + ", "
                + "deliveryTime=" + deliveryTime + ", "
                + "guestMenuOrderOptions=" + guestMenuOrderOptions + ", "
                + "guestMenuOrderItems=" + guestMenuOrderItems
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any GuestMenuOrder, not only this class, and reads the other side through its
        // getters. Two different implementations holding equal values therefore compare equal.
        if (o instanceof GuestMenuOrder) {
            GuestMenuOrder that = (GuestMenuOrder) o;
            // A null delivery time matches only another null. The option and item lists compare
            // element by element in order, as List.equals defines.
            return (this.menuId == that.getMenuId())
                    && (this.menuName.equals(that.getMenuName()))
                    && ((this.deliveryTime == null) ? (that.getDeliveryTime() == null) : this.deliveryTime.equals(that.getDeliveryTime()))
                    && (this.guestMenuOrderOptions.equals(that.getGuestMenuOrderOptions()))
                    && (this.guestMenuOrderItems.equals(that.getGuestMenuOrderItems()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes each field in turn by multiplying by 1000003 and XORing in the field's hash, with
        // int overflow simply wrapping. For example, menuId 5 gives 1 * 1000003 = 1000003, then
        // 1000003 ^ 5 = 1000006, before the name is folded in. A null delivery time contributes 0,
        // which matches the null-safe check in equals.
        int h = 1;
        h *= 1000003;
        h ^= this.menuId;
        h *= 1000003;
        h ^= this.menuName.hashCode();
        h *= 1000003;
        h ^= (deliveryTime == null) ? 0 : this.deliveryTime.hashCode();
        h *= 1000003;
        h ^= this.guestMenuOrderOptions.hashCode();
        h *= 1000003;
        h ^= this.guestMenuOrderItems.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GuestMenuOrder> CREATOR = new Parcelable.Creator<AutoParcelGson_GuestMenuOrder>() {
        @Override
        public AutoParcelGson_GuestMenuOrder createFromParcel(Parcel in) {
            return new AutoParcelGson_GuestMenuOrder(in);
        }
        @Override
        public AutoParcelGson_GuestMenuOrder[] newArray(int size) {
            return new AutoParcelGson_GuestMenuOrder[size];
        }
    };

    /**
     * The loader lets readValue resolve the nested option and item values inside the lists.
     */
    private static final ClassLoader CL = AutoParcelGson_GuestMenuOrder.class.getClassLoader();

    private AutoParcelGson_GuestMenuOrder(Parcel in) {
        // The read order must match writeToParcel. The generic list casts cannot check element
        // types at runtime, so the element types depend on what was written.
        this(
                (int) in.readValue(CL),
                (String) in.readValue(CL),
                (Date) in.readValue(CL),
                (List<GuestMenuOrderOption>) in.readValue(CL),
                (List<GuestMenuOrderItem>) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is boxed to Integer when written, which is why the reading constructor unboxes
        // it with an (int) cast.
        dest.writeValue(menuId);
        dest.writeValue(menuName);
        dest.writeValue(deliveryTime);
        dest.writeValue(guestMenuOrderOptions);
        dest.writeValue(guestMenuOrderItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
