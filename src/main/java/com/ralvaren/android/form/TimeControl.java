/*
 * Time-of-day form field that keeps its value in a `TimeOfDayValue`. Clicking the picker opens a
 * time-only dialog, which is seeded from the current value or, when there is none, from the clock.
 * The picked time is stored and shown on the button. `formatValue` and `applyValue` convert to and
 * from server date-time strings, and `formatDisplay` gives the on-screen text. Both formatting
 * methods dereference the stored value.
 */
package com.ralvaren.android.form;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import butterknife.OnClick;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.models.forms.FieldDescriptor;

import java.util.Date;

import org.joda.time.DateTimeZone;

import unnamed.DateTimeValue;
import unnamed.TimeOfDayValue;
import unnamed.TimeOnlyPickerFragment;

public class TimeControl extends BasicTimeControl<TimeOfDayValue> {
    /**
     * Stays null until a time is picked or a parseable value is applied.
     */
    private TimeOfDayValue dateTime;

    public TimeControl(Context context, FieldDescriptor descriptor, DateTimeZone dateTimeZone) {
        super(context, descriptor, dateTimeZone);
    }

    @OnClick
    public void onPickerClick() {
        TimeOfDayValue dt = dateTime;
        if (dt == null) {
            // With no stored time, the dialog opens at the time the clock gives.
            dt = new TimeOfDayValue(clock);
        }
        TimeOnlyPickerFragment.newInstance(dt.getHour(), dt.getMinute(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // A fresh value is built from the picked hour and minute instead of changing the
                // previous one.
                dateTime = new TimeOfDayValue(0L, clock).withHour(hourOfDay).withMinute(minute);
                button.setText(getDisplayValue());
            }
        }).register(((BaseActivity) context));

    }

    protected TimeOfDayValue getDateTime() {
        return dateTime;
    }

    @Override
    protected String formatValue() {
        // The time of day is placed on a date taken from the clock, then written in the ISO
        // date-time format.
        DateTimeValue d = dateTime.toDateTimeIn(clock);
        return DateTimeUtils.ISO_DATE_TIME_FORMAT.format(d.toDate());
    }

    @Override
    protected void applyValue(String value) {
        Date parsed = DateTimeUtils.parseServerDateTime(value);
        // An unparseable value leaves the previous time in place.
        if (parsed != null) {
            dateTime = TimeOfDayValue.fromDate(parsed);
        }
    }

    @Override
    protected TimeOfDayValue getTimeValue() {
        return getDateTime();
    }

    @Override
    protected String formatDisplay() {
        // The stored time becomes a full date-time and is formatted for display using the context.
        return DateTimeUtils.formatDate(context, dateTime.toDateTime().toDate());
    }
}
