/*
 * Represents a single inventory item as a parcelable value with its identifier, type, price,
 * effective dates and field values. Field values are indexed by field id on demand, and the
 * effective period is formatted into one localized string; create builds the concrete
 * AutoParcelGson_InventoryItem from raw values.
 */
package com.ralvaren.android.models.inventory;

import android.content.Context;
import android.os.Parcelable;

import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.models.AliceEntity;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class InventoryItem implements Parcelable, AliceEntity, InventoryItemData {
    private transient HashMap<Long, FieldValue> valuesMap;
    public HashMap<Long, FieldValue> values() {
        // Built on the first call from valuesList keyed by fieldId and cached for later calls; a
        // duplicate fieldId keeps the last value in the list.
        if (valuesMap == null) {
            valuesMap = new HashMap<>(valuesList().size());
            for (FieldValue v : valuesList()) {
                valuesMap.put(v.fieldId(), v);
            }
        }
        return valuesMap;
    }

    public String getEffectivePeriod(Context context) {
        // Without a start date there is no period to show, so null is returned even if an end date
        // exists.
        if (effectiveStart() == null) {
            return null;
        }
        String start = DateTimeUtils.formatDateAbbrev(context, effectiveStart());
        // An open-ended item shows the no-expiry text in place of the end date, and both parts are
        // joined by the left_dash_right_fmt pattern as start then end.
        String end = effectiveEnd() != null ? DateTimeUtils.formatDateAbbrev(context, effectiveEnd())
                : context.getString(R.string.ticket_no_exp_date);

        return context.getString(R.string.left_dash_right_fmt, start, end);
    }

    public static InventoryItem create(long id, String identifier, long typeId,
            Float price, Date effectiveStart, Date effectiveEnd, List<FieldValue> valuesList) {
        // Arguments go to the AutoParcelGson_InventoryItem constructor in exactly this order, so
        // the two parameter lists must stay aligned.
        return new AutoParcelGson_InventoryItem(id, identifier, typeId, price, effectiveStart, effectiveEnd, valuesList);
    }
}
