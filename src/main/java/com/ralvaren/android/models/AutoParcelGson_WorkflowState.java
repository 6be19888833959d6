/*
 * Immutable WorkflowState pairing the current state id with its list of status option values,
 * built from JSON by Gson or from a Parcel. The constructor rejects a null list, and equals and
 * hashCode rely on that by calling methods on values without null guards.
 */
package com.ralvaren.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.forms.StatusOptionValue;

import java.util.List;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_WorkflowState extends WorkflowState {

    AutoParcelGson_WorkflowState(
            long currentStateId,
            List<StatusOptionValue> values) {
        this.currentStateId = currentStateId;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    @SerializedName("currentStateId")
    private final long currentStateId;

    @Override
    public long currentStateId() {
        return currentStateId;
    }

    @SerializedName("values")
    private final List<StatusOptionValue> values;

    @Override
    public List<StatusOptionValue> values() {
        return values;
    }

    @Override
    public String toString() {
        return "WorkflowState{"
                + "currentStateId=" + currentStateId
                + ", values=" + values
                + "}";
    }

    /**
     * Compares against any WorkflowState through its accessors. List equality is element by
     * element and order-sensitive, so the same values in a different order are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WorkflowState) {
            WorkflowState that = (WorkflowState) o;
            return (this.currentStateId == that.currentStateId())
                    && (this.values.equals(that.values()));
        }
        return false;
    }

    /**
     * Folds currentStateId into an int as (id >>> 32) ^ id. An id of 1L << 32 gives (1) ^ (1L <<
     * 32), whose low int bits are 1, the same contribution as an id of 1. Equal states still
     * always hash alike.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (this.currentStateId >>> 32) ^ this.currentStateId;
        h *= 1000003;
        h ^= this.values.hashCode();
        return h;
    }

    /**
     * Reads the id and then the list, in the order writeToParcel writes them. A null list in the
     * Parcel would fail the constructor's check.
     */
    private AutoParcelGson_WorkflowState(Parcel in) {
        this(
                (Long) in.readValue(CL),
                (List<StatusOptionValue>) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(currentStateId);
        dest.writeValue(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoParcelGson_WorkflowState> CREATOR = new Parcelable.Creator<AutoParcelGson_WorkflowState>() {
        @Override
        public AutoParcelGson_WorkflowState createFromParcel(Parcel source) {
            return new AutoParcelGson_WorkflowState(source);
        }

        @Override
        public AutoParcelGson_WorkflowState[] newArray(int size) {
            return new AutoParcelGson_WorkflowState[size];
        }
    };

    private static final ClassLoader CL = AutoParcelGson_WorkflowState.class.getClassLoader();
}
