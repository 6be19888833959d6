/*
 * Represents a placed menu order with its delivery time, chosen options and ordered items.
 * calculateTotalString combines numeric prices and free-text price overrides into one display
 * string. It formats currency through the hotel reached from the Context.
 */
package com.ralvaren.android.models;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Date;
import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class GuestMenuOrder implements Parcelable {

    GuestMenuOrder() {}

    public abstract int getMenuId();

    public abstract String getMenuName();

    public abstract Date getDeliveryTime();

    public abstract List<GuestMenuOrderOption> getGuestMenuOrderOptions();

    public abstract List<GuestMenuOrderItem> getGuestMenuOrderItems();



    /**
     * Numeric prices (price × quantity) are added into one sum, and items with a text override are
     * joined with " + ". The sum is then placed first. For example, item A (price 5, qty 2) plus
     * item B (override "On request", qty 1) gives formatCurrency(10) + " + On request". With no
     * priced items and no overrides the result is an empty string.
     */
    public String calculateTotalString(Context ctx) {
        final StringBuilder priceStringBuilder = new StringBuilder();
        float currencyPriceSum = 0;

        for (GuestMenuOrderItem orderItem : getGuestMenuOrderItems()) {
            String priceTextOverride = orderItem.getMenuItem().getPriceTextOverride();

            // An empty or null override means the numeric price counts toward the sum. An item
            // with an override adds nothing to the sum.
            if (TextUtils.isEmpty(priceTextOverride)) {
                currencyPriceSum += orderItem.getMenuItem().getPrice() * orderItem.getQuantity();
            } else {
                if (priceStringBuilder.length() > 0) priceStringBuilder.append(" + ");
                // A quantity of 1 shows the override text alone. Other quantities use the
                // quantity_with_price_fmt string with the quantity and the override.
                if (orderItem.getQuantity() == 1) {
                    priceStringBuilder.append(priceTextOverride);
                } else {
                    priceStringBuilder.append(ctx.getString(R.string.quantity_with_price_fmt, orderItem.getQuantity(), priceTextOverride));
                }
            }
        }

        // Only a positive sum is shown, so if every priced item totals zero, only the override
        // texts appear.
        if (currencyPriceSum > 0) {
            String priceCurrency = Hotel.from(ctx).formatCurrency(currencyPriceSum);
            if (priceStringBuilder.length() > 0) {
                priceStringBuilder.insert(0, priceCurrency + " + ");
            } else {
                priceStringBuilder.append(priceCurrency);
            }
        }

        return priceStringBuilder.toString();
    }
}
