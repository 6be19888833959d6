/*
 * Describes a service option as a form field. It declares option values as FormOptionValue and
 * parses its field type from a raw KeyValue on first use. The parsed type is cached in a transient
 * field, so it is not serialized.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.FormOptionValue;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class ServiceOption extends AliceSortableEntity<ServiceOption> implements Parcelable, FieldDescriptor {

    ServiceOption() {}

    @Override
    public abstract long getId();
    @Override
    public abstract String getName();

    @Override
    public abstract boolean isRequired();

    @Override
    public abstract boolean isMultiline();
    abstract KeyValue getRawType();

    public abstract Object defaultValue();

    @Override
    public abstract List<String> getValueList();


    /*
        narrows the return type of FieldDescriptor's
        option values to FormOptionValue
     */
    @Override
    public abstract List<FormOptionValue> getOptionValues();

    @Override
    public abstract boolean isEmptyNotAsap();

    public abstract boolean isInternal();

    /**
     * Parses the raw type's key once and returns the cached value afterwards. getRawType must be
     * non-null on the first call.
     */
    @Override
    public FieldType getType() {
        if (type == null) {
            type =  FieldType.parseDateType(getRawType().getKey());
        }
        return type;
    }

    private transient FieldType type;

}
