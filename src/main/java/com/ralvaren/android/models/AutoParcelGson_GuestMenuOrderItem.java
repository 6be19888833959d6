/*
 * Models one ordered line: a price, a quantity, an optional comment and a required menu item, with
 * Gson JSON keys set by @SerializedName. The constructor enforces only that the menu item is
 * non-null. equals, hashCode, toString and the Parcel read/write pair all cover the same four
 * values in the same order. getPrice is package-private, so only code in this package reads the
 * price, and equals uses it on the other instance.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_GuestMenuOrderItem extends GuestMenuOrderItem {

    @SerializedName(value = "price")
    private final float price;

    @SerializedName(value = "quantity")
    private final int quantity;

    @SerializedName(value = "comment")
    private final String comment;

    @SerializedName(value = "menuItem")
    private final MenuItem menuItem;

    AutoParcelGson_GuestMenuOrderItem(
            float price,
            int quantity,
            String comment,
            MenuItem menuItem) {
        this.price = price;
        this.quantity = quantity;
        this.comment = comment;
        // The menu item is the only required value. A null comment is kept, and any price or
        // quantity, including zero or a negative number, is stored unchanged.
        if (menuItem == null) {
            throw new NullPointerException("Null menuItem");
        }
        this.menuItem = menuItem;
    }

    @Override
    float getPrice() {
        return price;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public MenuItem getMenuItem() {
        return menuItem;
    }

    @Override
    public String toString() {
        return "GuestMenuOrderItem{"
                + "price=" + price + ", "
                + "quantity=" + quantity + ", "
                + "comment=" + comment + ", "
                + "menuItem=" + menuItem
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof GuestMenuOrderItem) {
            GuestMenuOrderItem that = (GuestMenuOrderItem) o;
            // Compares the float bit patterns instead of using ==. As a result, two NaN prices
            // count as equal while 0.0f and -0.0f do not, which keeps equals consistent with
            // hashCode.
            return (Float.floatToIntBits(this.price) == Float.floatToIntBits(that.getPrice()))
                    && (this.quantity == that.getQuantity())
                    && ((this.comment == null) ? (that.getComment() == null) : this.comment.equals(that.getComment()))
                    && (this.menuItem.equals(that.getMenuItem()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-and-XOR scheme in the same field order as equals. The
        // price enters as its raw bits, so 1.0f contributes 0x3F800000. A null comment contributes
        // 0.
        int h = 1;
        h *= 1000003;
        h ^= Float.floatToIntBits(this.price);
        h *= 1000003;
        h ^= this.quantity;
        h *= 1000003;
        h ^= (comment == null) ? 0 : this.comment.hashCode();
        h *= 1000003;
        h ^= this.menuItem.hashCode();
        return h;
    }

    public static final Parcelable.Creator<AutoParcelGson_GuestMenuOrderItem> CREATOR = new Parcelable.Creator<AutoParcelGson_GuestMenuOrderItem>() {
        @Override
        public AutoParcelGson_GuestMenuOrderItem createFromParcel(Parcel in) {
            return new AutoParcelGson_GuestMenuOrderItem(in);
        }
        @Override
        public AutoParcelGson_GuestMenuOrderItem[] newArray(int size) {
            return new AutoParcelGson_GuestMenuOrderItem[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_GuestMenuOrderItem.class.getClassLoader();

    /**
     * The read order (price, quantity, comment, menu item) must match writeToParcel. The float and
     * int were boxed on write and are unboxed by these casts.
     */
    private AutoParcelGson_GuestMenuOrderItem(Parcel in) {
        this(
                (float) in.readValue(CL),
                (int) in.readValue(CL),
                (String) in.readValue(CL),
                (MenuItem) in.readValue(CL)
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(price);
        dest.writeValue(quantity);
        dest.writeValue(comment);
        dest.writeValue(menuItem);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
