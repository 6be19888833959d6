/*
 * Implements StatusOptionValue with an id and a value; the value is read from the JSON key "name".
 * Equality and hashing both depend only on id and value. The object is written to a Parcel as id
 * and then value.
 */
package com.ralvaren.android.models.forms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_StatusOptionValue extends StatusOptionValue {

  public static final Parcelable.Creator<AutoParcelGson_StatusOptionValue> CREATOR
      = new Parcelable.Creator<AutoParcelGson_StatusOptionValue>() {
    @Override
    public AutoParcelGson_StatusOptionValue createFromParcel(Parcel in) {
      return new AutoParcelGson_StatusOptionValue(in);
    }

    @Override
    public AutoParcelGson_StatusOptionValue[] newArray(int size) {
      return new AutoParcelGson_StatusOptionValue[size];
    }
  };

  private static final ClassLoader CL = AutoParcelGson_StatusOptionValue.class.getClassLoader();

  @SerializedName(value = "id")
  private final long id;
  /**
   * The JSON key "name" fills this field, and getValue returns it.
   */
  @SerializedName(value = "name")
  private final String value;

  AutoParcelGson_StatusOptionValue(long id, String value) {
    this.id = id;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "StatusOptionValue{"
        + "id=" + id + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StatusOptionValue) {
      StatusOptionValue that = (StatusOptionValue) o;
      return (this.id == that.getId())
           && (this.value.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (id >>> 32) ^ id;
    h *= 1000003;
    h ^= value.hashCode();
    return h;
  }

  private AutoParcelGson_StatusOptionValue(Parcel in) {
    // Reads id and then value, matching the order writeToParcel uses.
    this(
        ((Long) in.readValue(CL)),
        ((String) in.readValue(CL))
        );
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(value);
  }
}
