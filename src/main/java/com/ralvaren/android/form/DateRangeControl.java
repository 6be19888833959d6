/*
 * Lets a form user pick a start day and an end day, shows them on two buttons, and reports the
 * range as text. Each button opens a date picker through showDatePicker, and its callback writes
 * startDate or endDate and refreshes that button's label. Days are kept as LocalDay values and are
 * converted and formatted using the DateTimeZone passed to the constructor. An empty end date can
 * show a no-expiry label, chosen by the descriptor's isEmptyNotAsap flag. getValue returns text
 * only when both days are set.
 */
package com.ralvaren.android.form;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTimeZone;

import unnamed.DateFormatter;
import unnamed.DatePickerFragment;
import unnamed.LocalDateTime;
import unnamed.LocalDay;
import unnamed.TimeZoneInfo;
import kotlin.jvm.functions.Function1;

public class DateRangeControl extends Control {
    /**
     * Time zone used to build a default picker day, to turn days into Date values, and to choose
     * the offset used for display.
     */
    private final DateTimeZone settings;

    private LocalDay startDate;
    private LocalDay endDate;

    @BindView
    Button startDatePicker;
    @BindView
    Button endDatePicker;

    public DateRangeControl(Context context, FieldDescriptor descriptor, DateTimeZone settings) {
        super(context, descriptor);
        this.settings = settings;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.form_control_date_range;
    }

    /**
     * When isEmptyNotAsap is false the end button is given the no-expiry label here, which
     * replaces any end date text already on it; a read-only descriptor disables both buttons.
     */
    @Override
    protected void refreshView() {
        super.refreshView();
        if (!descriptor.isEmptyNotAsap()) {
            endDatePicker.setText(getNoExpiryText());
        }
        boolean enabled = !descriptor.isReadonly();
        startDatePicker.setEnabled(enabled);
        startDatePicker.setFocusable(enabled);
        endDatePicker.setEnabled(enabled);
        endDatePicker.setFocusable(enabled);
    }

    public Date getStartDate() {
        return resolveDate(startDate);
    }

    public Date getEndDate() {
        return resolveDate(endDate);
    }

    /**
     * A null date clears the stored day; setEndDate does the same, and an empty end then shows the
     * no-expiry label through formatDate.
     */
    public void setStartDate(Date date) {
        startDate = (date == null) ? null : LocalDay.fromDate(date);
        updateStartText();
    }

    public void setEndDate(Date date) {
        endDate = (date == null) ? null : LocalDay.fromDate(date);
        updateEndText();
    }

    private void updateStartText() {
        startDatePicker.setText(formatDate(startDate, false));
    }

    private void updateEndText() {
        endDatePicker.setText(formatDate(endDate, true));
    }

    private String getNoExpiryText() {
        return context.getString(R.string.ticket_no_exp_date);
    }

    private Date resolveDate(LocalDay value) {
        Date result = null;
        if (value != null) {
            result = toDate(value);
        }
        return result;
    }

    /**
     * For a null value only the end button gets text, the no-expiry label, and only when
     * isEmptyNotAsap is false; otherwise null is returned and the button label is cleared.
     */
    private String formatDate(LocalDay value, boolean forEndDate) {
        String result = null;

        if (value == null) {
            if (forEndDate && !descriptor.isEmptyNotAsap()) {
                result = getNoExpiryText();
            }
        } else {
            result = formatDisplay(value);
        }
        return result;
    }

    @SuppressWarnings("unused")
    @OnClick
    void onStartPickerClick() {
        showDatePicker(startDate, new Function1<LocalDay, Void>() {
            @Override
            public Void invoke(LocalDay value) {
                startDate = value;
                updateStartText();
                return null;
            }
        });
    }

    @SuppressWarnings("unused")
    @OnClick
    void onEndPickerClick() {
        showDatePicker(endDate, new Function1<LocalDay, Void>() {
            @Override
            public Void invoke(LocalDay value) {
                endDate = value;
                updateEndText();
                return null;
            }
        });
    }

    /**
     * Seeds the picker with the current day, or with a LocalDay built from settings when none is
     * set; confirming passes the chosen day to the callback, and the dialog's other button passes
     * null, which clears the field.
     */
    private void showDatePicker(LocalDay value, final Function1<LocalDay, Void> callback) {
        final LocalDay date = (value == null) ? new LocalDay(settings) : value;
        DatePickerFragment.newInstance(date.getYear(), date.getMonth(), date.getDay(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker reports zero-based months
                        LocalDay localDate = new LocalDay(0L, settings)
                                .setYear(year)
                                .setMonth(month + 1)
                                .setDay(dayOfMonth);
                        callback.invoke(localDate);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(null);
                    }
                }).register((BaseActivity) context);
    }

    private Date toDate(LocalDay value) {
        return value.toDateTime(settings).toDate();
    }

    /**
     * Formats in a UTC zone shifted by the settings zone's offset at that moment, so the text
     * matches the configured zone; for example an offset of +2 hours renders the time two hours
     * ahead of UTC. A null day gives an empty string.
     */
    private String formatDisplay(LocalDay value) {
        String result = "";

        if (value != null) {
            LocalDateTime dateTime = value.toDateTime(settings);
            DateFormatter formatter = DateFormatter.forPattern("EEEEMMMdd", Locale.getDefault());
            TimeZoneInfo timeZone = TimeZoneInfo.forId("UTC");
            timeZone.setOffset(settings.getOffset(dateTime));
            formatter.setTimeZone(timeZone);
            result = formatter.format(dateTime.toDate());
        }

        return result;
    }

    @Override
    public String getValue() {
        // Returns null unless both days are set; otherwise the same "start - end" text the user
        // sees.
        String result = null;
        if (startDate != null && endDate != null) {
            result = getDisplayValue();
        }
        return result;
    }

    @Override
    public void setValue(String value) {

    }

    @Override
    public String getDisplayValue() {
        // An unset side is rendered as an empty string, so a range with only a start day ends with
        // " - ".
        return formatDisplay(startDate) + " - " + formatDisplay(endDate);
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
