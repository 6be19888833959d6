/*
 * An abstract option whose display value is its name, with the price appended as a formatted
 * surcharge when the price is nonzero. The string is built on first use and then cached.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.models.forms.OptionValue;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Child extends AliceSortableEntity<Child> implements Parcelable, OptionValue {

    @Override
    public String getValue() {
        // Built once and then cached. A name Cheese with price 1.5 gives Cheese + followed by the
        // hotel's currency formatting of 1.5, while a price of 0 gives just Cheese.
        if (value == null) {
            float price = getPrice();
            value = getName();
            if (price != 0) {
                final Hotel hotel = Hotel.from(RalvaRen.getAppContext());
                value = value + " +" + hotel.formatCurrency(price, true);
            }
        }
        return value;
    }

    abstract String getName();

    public abstract float getPrice();

    /**
     * transient keeps the cached label out of Gson output and Java serialization.
     */
    private transient String value;
}
