/*
 * Base for controls that hold a time-like value of type T and show it on one button. Subclasses
 * convert between the stored string and T through applyValue and formatValue, and format T for
 * display. A null T means there is no value. Depending on the descriptor, that is shown as the
 * ASAP text or left empty.
 */
package com.ralvaren.android.form;

import android.content.Context;
import android.widget.Button;

import butterknife.BindView;

import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.whitelabel.hope.production.R;

import org.joda.time.DateTimeZone;

public abstract class BasicTimeControl<T> extends Control {

  @BindView
  protected Button button;

  /**
   * Assigned only after the Control constructor has run initViews and setValue, so it is null
   * during those calls.
   */
  protected final DateTimeZone clock;

  public BasicTimeControl(Context context, FieldDescriptor descriptor, DateTimeZone clock) {
    super(context, descriptor);
    this.clock = clock;
  }

  @Override
  protected void initViews() {
    super.initViews();

    // Unless the descriptor treats empty as plain empty, the button starts out showing the ASAP
    // text.
    if (!descriptor.isEmptyNotAsap()) {
      button.setText(getAsapText());
    }
    boolean enabled = !descriptor.isReadonly();
    button.setEnabled(enabled);
    button.setFocusable(enabled);
  }

  private String getAsapText() {
    return context.getString(R.string.asap);
  }

  @Override
  public String getValue() {
    // With no time the value is null, so isEmpty treats the control as empty.
    return (getTimeValue() == null) ? null : formatValue();
  }

  @Override
  public void setValue(String value) {
    // applyValue runs first so the button text reflects the newly applied value.
    applyValue(value);
    button.setText(getDisplayValue());
  }

  @Override
  public String getDisplayValue() {
    if (getTimeValue() == null) {
      return descriptor.isEmptyNotAsap() ? null : getAsapText();
    } else {
      return formatDisplay();
    }
  }

  protected abstract T getTimeValue();

  protected abstract void applyValue(String value);

  protected abstract String formatDisplay();

  protected abstract String formatValue();

  @Override
  public boolean isIdBased() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.form_control_date_time;
  }

}
