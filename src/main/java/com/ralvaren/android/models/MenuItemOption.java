/*
 * Describes a menu item option as a form field. It exposes its children as option values and
 * parses its field type from a raw KeyValue. The parsed type is cached in a transient field, so
 * parsing happens once per instance.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.OptionValue;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class MenuItemOption extends AliceSortableEntity<MenuItemOption> implements Parcelable, FieldDescriptor {

    MenuItemOption() {}

    @Override
    public abstract String getName();

    @Override
    public abstract boolean isRequired();
    @Override
    public abstract boolean isMultiline();
    abstract KeyValue getRawType();

    /**
     * Parses the key of the raw type on the first call and returns the cached result afterwards.
     * getRawType must be non-null at that first call.
     */
    @Override
    public FieldType getType() {
        if (type == null) {
            type =  FieldType.parseDateType(getRawType().getKey());
        }
        return type;
    }

    @Override
    public abstract List<String> getValueList();

    /**
     * Children serve directly as option values, so Child must implement OptionValue.
     */
    @Override
    public List<? extends OptionValue> getOptionValues() {
        return getChildren();
    }

    public abstract List<Child> getChildren();

    @Override
    public abstract boolean isEmptyNotAsap();

    public abstract Object defaultValue();

    @Override
    public abstract long getId();

    public abstract boolean isInternal();

    private transient FieldType type;

}
