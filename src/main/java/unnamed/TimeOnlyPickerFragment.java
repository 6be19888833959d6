/*
 * Wraps the platform TimePickerDialog. newInstance stores the hour and minute in the arguments and
 * the listener in a field, and onCreateDialog builds the dialog using the device's 12- or 24-hour
 * setting.
 */
package unnamed;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

public class TimeOnlyPickerFragment extends BaseDialogFragment {

    /**
     * Kept outside the bundle, so it is null after the system re-creates the fragment.
     */
    private TimePickerDialog.OnTimeSetListener listener;

    public static TimeOnlyPickerFragment newInstance(int hour, int minute, TimePickerDialog.OnTimeSetListener listener) {
        TimeOnlyPickerFragment timePickerFragment = new TimeOnlyPickerFragment();
        timePickerFragment.listener = listener;

        Bundle bundle = new Bundle();
        bundle.putInt("ARG_HOUR", hour);
        bundle.putInt("ARG_MINUTE", minute);
        timePickerFragment.setArguments(bundle);

        return timePickerFragment;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int hour;
        int minute;
        Bundle args = getArguments();
        // Requires arguments from newInstance. Values are passed through unchanged, as the
        // platform dialog takes a 0-23 hour directly.
        hour = args.getInt("ARG_HOUR");
        minute = args.getInt("ARG_MINUTE");

        return new TimePickerDialog(getActivity(), listener, hour, minute, DateFormat.is24HourFormat(getActivity()));
    }
}
