/*
 * Form control for a boolean field, shown as a checkbox with its value stored as text.
 */
package com.ralvaren.android.form;

import android.content.Context;
import android.widget.CheckBox;

import butterknife.BindView;

import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.whitelabel.hope.production.R;

/**
 * The value is always "true" or "false", never empty, so isEmpty is always false for this
 * control.
 */
public class CheckControl extends Control {

  @BindView
  CheckBox input;

  public CheckControl(Context context, FieldDescriptor descriptor) {
    super(context, descriptor);
  }

  @Override
  protected void initViews() {
    super.initViews();

    boolean enabled = !descriptor.isReadonly();
    input.setEnabled(enabled);
    input.setFocusable(enabled);
  }

  @Override
  public String getValue() {
    return String.valueOf(input.isChecked());
  }

  @Override
  public void setValue(String value) {
    // Boolean.valueOf returns true only for "true", ignoring case. Null, empty or any other text
    // unchecks the box.
    input.setChecked(Boolean.valueOf(value));
  }

  @Override
  public String getDisplayValue() {
    // Shows the same "true" or "false" text as the stored value.
    return getValue();
  }

  @Override
  public boolean isIdBased() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.form_control_check;
  }

}
