/*
 * Abstract form option that sorts through AliceSortableEntity; AutoParcelGson_FormOptionValue
 * supplies its id, sort index and required value.
 */
package com.ralvaren.android.models.forms;

import android.os.Parcelable;

import com.ralvaren.android.models.AliceSortableEntity;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class FormOptionValue extends
    AliceSortableEntity<FormOptionValue>
    implements Parcelable, OptionValue {
  @Override
  public abstract String getValue();
}
