package com.ralvaren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvaren.android.models.forms.FieldType;

/**
 * One answered option of a cart item: the option id, its label, the stored value (child ids for
 * select options) and the text shown to the guest.
 */
public class FieldDb implements Parcelable {
  private long id;
  private String name;
  private FieldType type;
  private String value;
  private String userValue;
  private boolean multiSelect;

  public static FieldDb create(long id, String name, FieldType type, String value, String userValue, boolean multiSelect) {
    FieldDb field = new FieldDb();
    field.id = id;
    field.name = name;
    field.type = type;
    field.value = value;
    field.userValue = userValue;
    field.multiSelect = multiSelect;
    return field;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public String getUserValue() {
    return userValue;
  }

  public boolean isMultiSelect() {
    return multiSelect;
  }

  /**
   * True when the value holds comma separated child ids of the option.
   */
  public boolean getValueChildId() {
    // Depends only on the field type, not on the multiSelect flag.
    return type == FieldType.SELECT_ONE || type == FieldType.SELECT_MULTI;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeString(name);
    // The type travels by name, with null kept as null; createFromParcel must read the fields in
    // this exact order.
    dest.writeString(type == null ? null : type.name());
    dest.writeString(value);
    dest.writeString(userValue);
    dest.writeInt(multiSelect ? 1 : 0);
  }

  public static final Creator<FieldDb> CREATOR = new Creator<FieldDb>() {
    @Override
    public FieldDb createFromParcel(Parcel in) {
      long id = in.readLong();
      String name = in.readString();
      // A name not in FieldType makes valueOf throw IllegalArgumentException.
      String type = in.readString();
      // Java evaluates arguments left to right, so value, userValue and multiSelect are read in
      // the order they were written.
      return create(id, name, type == null ? null : FieldType.valueOf(type), in.readString(), in.readString(), in.readInt() != 0);
    }

    @Override
    public FieldDb[] newArray(int size) {
      return new FieldDb[size];
    }
  };
}
