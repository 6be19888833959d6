/*
 * Holds the id of the current workflow state together with the list of status options tied to it.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.models.forms.StatusOptionValue;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class WorkflowState implements Parcelable {
  public abstract long currentStateId();

  public abstract List<StatusOptionValue> values();
}
