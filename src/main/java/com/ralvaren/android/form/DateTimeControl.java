/*
 * Holds one date-time value for a form field and lets the user pick or clear it in a combined date
 * and time picker. onPickerClick opens the picker at the current value, or at the clock's time
 * when there is none, and the picker's callbacks replace or clear dateTime and refresh the button
 * label. The parent control calls formatValue, applyValue and formatDisplay to turn dateTime into
 * server text, read server text, and make the label.
 */
package com.ralvaren.android.form;

import android.content.Context;

import butterknife.OnClick;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.models.forms.FieldDescriptor;

import java.util.Date;

import org.joda.time.DateTimeZone;

import unnamed.DateTimePickerFragment;
import unnamed.DateTimeValue;
import unnamed.LocalDateTime;

public class DateTimeControl extends BasicTimeControl<DateTimeValue> {

    /**
     * Null means no value is chosen; the picker's clear action sets it back to null.
     */
    private DateTimeValue dateTime;


    @Override
    protected DateTimeValue getTimeValue() {
        return getDateTime();
    }

    public DateTimeControl(Context context, FieldDescriptor descriptor, DateTimeZone settings) {
        super(context, descriptor, settings);
    }


    @SuppressWarnings("unused")
    @OnClick
    public void onPickerClick() {
        // Seeds the picker with the stored value converted through the clock, or with the clock's
        // own time when nothing is set yet.
        LocalDateTime dateTimeToSet;
        if (dateTime != null) {
            dateTimeToSet = new LocalDateTime(dateTime, clock);
        } else {
            dateTimeToSet = new LocalDateTime(clock);
        }
        final DateTimePickerFragment dateTimePickerFragment = DateTimePickerFragment.newInstance(
                dateTimeToSet.getYear(), dateTimeToSet.getMonth(), dateTimeToSet.getDay(),
                dateTimeToSet.getHour(), dateTimeToSet.getMinute(),
                new DateTimePickerFragment.DateTimeListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        dateTime = new DateTimeValue(date);
                        button.setText(getDisplayValue());
                    }

                    @Override
                    public void onCleared() {
                        dateTime = null;
                        button.setText(getDisplayValue());
                    }
                }, clock);
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        dateTimePickerFragment.register((BaseActivity) context);
    }


    protected DateTimeValue getDateTime() {
        return dateTime;
    }


    /**
     * Expects dateTime to be set and throws NullPointerException otherwise; the output uses the
     * ISO date-time pattern.
     */
    @Override
    protected String formatValue() {
        return DateTimeUtils.ISO_DATE_TIME_FORMAT.format(dateTime.toDate());
    }

    @Override
    protected void applyValue(String value) {
        // If the text can't be parsed the previous value stays as it was.
        Date date = DateTimeUtils.parseServerDateTime(value);
        if (date != null) {
            dateTime = new DateTimeValue(date);
        }
    }

    /**
     * Needs a non-null dateTime; the value is converted to local time through the clock before the
     * long date-time format is applied.
     */
    @Override
    protected String formatDisplay() {
        LocalDateTime localDateTime = dateTime.<LocalDateTime>toLocalDateTime(clock);
        return DateTimeUtils.formatDateTimeLong(context, localDateTime.getZoned().toDate());
    }
}
