package com.ralvaren.android.models;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class GuestMenuOrderItem implements Parcelable {

    GuestMenuOrderItem() {
    }

    abstract float getPrice();

    public abstract int getQuantity();

    public abstract String getComment();

    public abstract MenuItem getMenuItem();

    /**
     * Builds the quantity and price line for one ordered item. When there is no override and this
     * item's own price is zero, it uses the plural "items" string formatted with the quantity.
     * Otherwise it uses quantity_with_price_fmt with either the menu item's formatted price or its
     * override text.
     */
    public String orderQuantityPriceDescription(Context ctx) {
        int quantity = getQuantity();

        MenuItem item = getMenuItem();
        if (TextUtils.isEmpty(item.getPriceTextOverride())) {
            // The zero test reads this order item's price, while the text below formats the menu
            // item's price.
            if (getPrice() == 0) {
                return ctx.getResources().getQuantityString(R.plurals.items, quantity, quantity);
            } else {
                return ctx.getString(R.string.quantity_with_price_fmt, quantity,
                        Hotel.from(ctx).formatCurrency(item.getPrice()));
            }
        } else {
            return ctx.getString(R.string.quantity_with_price_fmt, quantity,
                    item.getPriceTextOverride());
        }
    }
}
