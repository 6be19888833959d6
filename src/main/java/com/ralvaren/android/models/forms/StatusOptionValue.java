/*
 * Abstract status option; AutoParcelGson_StatusOptionValue supplies its id and a required value.
 */
package com.ralvaren.android.models.forms;

import android.os.Parcelable;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class StatusOptionValue implements
    Parcelable, OptionValue {
  @Override
  public abstract String getValue();
}
