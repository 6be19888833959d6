/*
 * Implements FormOptionValue as an immutable object. Gson fills its fields by their SerializedName
 * keys, and Android moves it through a Parcel. The Parcel constructor reads id, sortIndex and
 * value in the same order writeToParcel writes them, so the two must be changed together.
 */
package com.ralvaren.android.models.forms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

final class AutoParcelGson_FormOptionValue extends FormOptionValue {

  public static final Parcelable.Creator<AutoParcelGson_FormOptionValue> CREATOR
      = new Parcelable.Creator<AutoParcelGson_FormOptionValue>() {
    @Override
    public AutoParcelGson_FormOptionValue createFromParcel(Parcel in) {
      return new AutoParcelGson_FormOptionValue(in);
    }

    @Override
    public AutoParcelGson_FormOptionValue[] newArray(int size) {
      return new AutoParcelGson_FormOptionValue[size];
    }
  };

  /**
   * Class loader handed to every Parcel.readValue call when restoring fields.
   */
  private static final ClassLoader CL = AutoParcelGson_FormOptionValue.class.getClassLoader();

  @SerializedName(value = "id")
  private final long id;
  @SerializedName(value = "sortIndex")
  private final Integer sortIndex;
  @SerializedName(value = "value")
  private final String value;

  /**
   * Only value is checked and must be non-null; sortIndex may be null.
   */
  AutoParcelGson_FormOptionValue(long id, Integer sortIndex, String value) {
    this.id = id;
    this.sortIndex = sortIndex;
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
  public Integer getSortIndex() {
    return sortIndex;
  }

  @Override
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "FormOptionValue{"
        + "id=" + id + ", "
        + "sortIndex=" + sortIndex + ", "
        + "value=" + value
        + "}";
  }

  private AutoParcelGson_FormOptionValue(Parcel in) {
    // Each cast relies on readValue returning the boxed type writeValue stored. The Long is
    // unboxed into the primitive id, which writeValue always stored as a boxed value.
    this(
        ((Long) in.readValue(CL)),
        ((Integer) in.readValue(CL)),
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
    dest.writeValue(sortIndex);
    dest.writeValue(value);
  }
}
