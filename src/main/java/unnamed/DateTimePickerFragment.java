/*
 * Single dialog that switches between a date picker and a time picker, both inflated from one
 * layout, and reports the combined choice to a DateTimeListener. onCreateDialog copies the stored
 * date, time and zone into the pickers, tries to reduce the minute spinner to quarter-hour steps,
 * and wires the two toggle buttons. OK builds a Date in the stored zone with DateTimeBuilder,
 * Clear calls onCleared, and Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.ralvaren.android.whitelabel.hope.production.R;

import java.lang.reflect.Field;
import java.util.Date;

import org.joda.time.DateTimeZone;

public class DateTimePickerFragment extends BaseDialogFragment {

    private DateTimeListener listener;
    /**
     * Labels for the reduced minute spinner: index i stands for minute i*15, so the spinner runs
     * from 0 to 3.
     */
    private final static String[] MINUTE_VALUES = {"00", "15", "30", "45"};

    /**
     * The month is 1-based, for example 12 for December, and is stored 0-based. The listener is
     * kept in a field, not the bundle, so it is null after the system re-creates the fragment.
     */
    public static DateTimePickerFragment newInstance(int year, int month, int day, int hour, int minute, DateTimeListener listener, DateTimeZone timeZone) {
        DateTimePickerFragment dateTimePickerFragment = new DateTimePickerFragment();
        dateTimePickerFragment.listener = listener;

        Bundle bundle = new Bundle();
        bundle.putInt("ARG_YEAR", year);
        bundle.putInt("ARG_MONTH", month-1);
        bundle.putInt("ARG_DAY", day);
        bundle.putInt("ARG_HOUR", hour);
        bundle.putInt("ARG_MINUTE", minute);
        // The zone travels as a Serializable and is cast back in onCreateDialog.
        bundle.putSerializable("ARG_TIME_ZONE", timeZone);
        dateTimePickerFragment.setArguments(bundle);

        return dateTimePickerFragment;
    }

    private NumberPicker getMinuteSpinner(TimePicker timePicker) {
        // Reflection on the private minute spinner to get 15 minute steps;
        // returns null if the field is not available
        try {
            // Any failure, including a missing field or a failed cast, lands in the catch and
            // yields null. Callers then keep the spinner's full 0 to 59 minutes.
            Field field = timePicker.getClass().getDeclaredField("mMinuteSpinner");
            field.setAccessible(true);
            return (NumberPicker) field.get(timePicker);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_picker, null);
      final Button dateButton = (Button) view.findViewById(R.id.setDateBtn);
      final Button timeButton = (Button) view.findViewById(R.id.setTimeBtn);
      final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
      final TimePicker timePicker = (TimePicker) view.findViewById(R.id.time_picker);

        // Follows the device's 12- or 24-hour setting.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(getActivity()));

        Bundle args = getArguments();
        DateTimeZone timeZone;
        // Without arguments the pickers keep their own initial values and the zone falls back to
        // the default zone.
        if (args == null) {
            timeZone = DateTimeZone.getDefault();
        } else {
            int year = args.getInt("ARG_YEAR");
          int month = args.getInt("ARG_MONTH");
            int day = args.getInt("ARG_DAY");
            int hour = args.getInt("ARG_HOUR");
            int minute = args.getInt("ARG_MINUTE");
            timeZone = (DateTimeZone) args.getSerializable("ARG_TIME_ZONE");

            datePicker.updateDate(year, month, day);
            timePicker.setCurrentHour(hour);
            // This sets the raw minute. If the spinner can be reduced, the minute is overwritten
            // below with a step index.
            timePicker.setCurrentMinute(minute);
        }

        NumberPicker minuteSpinner = getMinuteSpinner(timePicker);
        if (minuteSpinner != null) {
            // The range is set to 0..3 first so that it matches the four labels passed to
            // setDisplayedValues.
            minuteSpinner.setMinValue(0);
            minuteSpinner.setMaxValue(MINUTE_VALUES.length - 1);
            minuteSpinner.setDisplayedValues(MINUTE_VALUES);
            if (args != null) {
                // Integer division turns a minute into its step, rounding down: 37 gives 2, which
                // is shown as "30".
                timePicker.setCurrentMinute(args.getInt("ARG_MINUTE") / 15);
            }
        }

        dateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle disables itself, enables the other and shows only its own picker.
                dateButton.setEnabled(false);
                timeButton.setEnabled(true);
                datePicker.setVisibility(View.VISIBLE);
                timePicker.setVisibility(View.GONE);
            }
        });

        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeButton.setEnabled(false);
                dateButton.setEnabled(true);
                timePicker.setVisibility(View.VISIBLE);
                datePicker.setVisibility(View.GONE);
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.date_time_dialog_title)
                .setView(view)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Month goes back to 1-based. The minute is multiplied by 15 only when
                        // getMinuteSpinner finds the spinner again, so step 2 becomes minute 30.
                        // Otherwise the raw minute is used.
                        DateTimeBuilder dateTime = new DateTimeBuilder(timeZone)
                                .year(datePicker.getYear())
                                .month(datePicker.getMonth() + 1)
                                .day(datePicker.getDayOfMonth())
                                .hour(timePicker.getCurrentHour())
                                .minute(getMinuteSpinner(timePicker) == null ? timePicker.getCurrentMinute() : timePicker.getCurrentMinute() * 15);
                        // When no listener is set, the choice is dropped without notice.
                        if (listener != null) {
                            listener.onDateTimeSet(dateTime.toDate());
                        }
                    }
                })
                .setNeutralButton(R.string.clear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCleared();
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
    }

    /**
     * Receives one of two outcomes: a chosen Date, or Clear. Cancel reports nothing.
     */
    public interface DateTimeListener {

        void onDateTimeSet(Date date);

        void onCleared();

    }
}
