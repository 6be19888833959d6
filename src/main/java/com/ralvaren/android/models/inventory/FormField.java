/*
 * Describes one field of an inventory form: its name, flags, option list and default value, read
 * through abstract accessors that AutoParcelGson implements. Two derived views, the parsed field
 * type and an id-to-option map, are built lazily on first use and kept in transient fields that
 * are not part of the value's own properties.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcelable;

import com.ralvaren.android.models.AliceSortableEntity;
import com.ralvaren.android.models.KeyValue;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.FormOptionValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class FormField extends AliceSortableEntity<FormField> implements Parcelable {
    public abstract String name();

    abstract KeyValue rawType();

    private transient FieldType type;
    public FieldType type() {
        if (type == null) {
            // Parsed once from the key of rawType on the first call; later calls return the cached
            // FieldType without parsing again.
            type = FieldType.parseDateType(rawType().getKey());
        }
        return type;
    }

    public abstract boolean isReadonly();
    public abstract boolean isRequired();
    public abstract boolean isRequiredToClose();
    public abstract boolean isMultiline();

    public abstract List<FormOptionValue> valueList();

    public abstract Object defaultValue();

    private transient Map<Long, FormOptionValue> valuesMap;
    /**
     * Indexes valueList by option id on the first call and returns the same map afterwards; if two
     * options share an id, the later one in the list wins.
     */
    public Map<Long, FormOptionValue> values() {
        if (valuesMap == null) {
            valuesMap = new HashMap<>(valueList().size());
            for (FormOptionValue v : valueList()) {
                valuesMap.put(v.getId(), v);
            }
        }
        return valuesMap;
    }
}
