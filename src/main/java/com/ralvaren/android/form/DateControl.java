/*
 * Date field built on the time control base. applyValue parses the server date string into
 * dateValue, formatValue writes it back in the server format through the clock zone, and
 * formatDisplay shows it in short form. Clicking the button opens a date picker seeded with the
 * current value or a LocalDay built from the clock. Choosing a date replaces the value and
 * refreshes the button.
 */
package com.ralvaren.android.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import butterknife.OnClick;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.models.forms.FieldDescriptor;

import java.util.Date;

import org.joda.time.DateTimeZone;

import unnamed.LocalDateTime;
import unnamed.LocalDay;
import unnamed.DatePickerFragment;

/**
 * Date picker control. The value is kept as a LocalDay and stored in the server date format.
 */
public class DateControl extends BasicTimeControl<LocalDay> {

  /**
   * Null until a date is parsed or picked. getTimeValue exposes it, so null means there is no
   * value.
   */
  private LocalDay dateValue;

  public DateControl(Context context, FieldDescriptor descriptor, DateTimeZone clock) {
    super(context, descriptor, clock);
  }

  @OnClick
  public void onPickerClick() {
    // Without a value, the picker opens on a LocalDay built from the clock zone.
    final LocalDay dateTime = dateValue != null ? dateValue : new LocalDay(clock);
    DatePickerFragment dateFragment = DatePickerFragment.newInstance(
        dateTime.getYear(),
        dateTime.getMonth(),
        dateTime.getDay(),
        new DatePickerDialog.OnDateSetListener() {

          @Override
          public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // the picker reports zero-based months
            dateValue = new LocalDay(0L, clock).setYear(year).setMonth(monthOfYear + 1).setDay(dayOfMonth);
            button.setText(getDisplayValue());
          }
        }

    );
    // The context must be a BaseActivity, or the cast throws ClassCastException.
    dateFragment.register((BaseActivity) context);
  }

  @Override
  protected LocalDay getTimeValue() {
    return dateValue;
  }

  @Override
  protected void applyValue(String value) {
    // When parseServerDate returns null, dateValue keeps its previous value.
    Date date = DateTimeUtils.parseServerDate(value);
    if (date != null) {
      dateValue = LocalDay.fromDate(date);
    }
  }

  @Override
  protected String formatValue() {
    // Called only when dateValue is not null, because getValue checks getTimeValue first.
    LocalDateTime dateTime = dateValue.toDateTime(clock);
    return DateTimeUtils.SERVER_DATE_FORMAT.format(dateTime.toDate());
  }

  @Override
  protected String formatDisplay() {
    return DateTimeUtils.formatDateTimeShort(context, dateValue.toDate());
  }

}
