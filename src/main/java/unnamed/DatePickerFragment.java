/*
 * Wraps the platform DatePickerDialog in a fragment. newInstance stores the date in the arguments
 * and the two listeners in fields, and onCreateDialog builds the dialog from them. A neutral Clear
 * button is added only when a clear listener is supplied.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralvaren.android.whitelabel.hope.production.R;

public class DatePickerFragment extends BaseDialogFragment {

    /**
     * Listeners live in fields, not in the bundle, so they are null after the system re-creates
     * the fragment.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private DialogInterface.OnClickListener clearListener;

    public static DatePickerFragment newInstance(int year, int month, int day, DatePickerDialog.OnDateSetListener listener) {
        return newInstance(year, month, day, listener, null);
    }

    public static DatePickerFragment newInstance(int year, int month, int day, DatePickerDialog.OnDateSetListener listener, DialogInterface.OnClickListener clearListener) {
        DatePickerFragment datePickerFragment = new DatePickerFragment();
        datePickerFragment.dateSetListener = listener;
        datePickerFragment.clearListener = clearListener;

        Bundle bundle = new Bundle();
        bundle.putInt("ARG_YEAR", year);
        // Callers pass a 1-based month and the platform picker takes a 0-based one, so 3 for March
        // is stored as 2.
        bundle.putInt("ARG_MONTH", month - 1);
        bundle.putInt("ARG_DAY", day);
        datePickerFragment.setArguments(bundle);

        return datePickerFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year;
        int month;
        int day;
        Bundle args = getArguments();
        // Requires arguments, which only newInstance sets.
        year = args.getInt("ARG_YEAR");
        month = args.getInt("ARG_MONTH");
        day = args.getInt("ARG_DAY");

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
        if (clearListener != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.clear), clearListener);
        }

        return dialog;
    }
}
