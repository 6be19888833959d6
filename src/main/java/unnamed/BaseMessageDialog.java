/*
 * Alert dialog with a title, a message, an OK button and an optional second button.
 * setTitleAndMessage stores the title and message in the fragment arguments, onCreate reads them
 * back, and onCreateDialog puts them on the dialog. Subclasses shape the second button through
 * hasNegativeButton, getNegativeButtonText and onNegativeClick. Both default click handlers
 * unregister the dialog from the host activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.whitelabel.hope.production.R;

public class BaseMessageDialog extends BaseDialogFragment {
    /**
     * Protected so subclasses can read hotel and message once super.onCreate has run.
     */
    protected Hotel hotel;
    protected String message;
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded in onCreate, before onCreateDialog, because the default getNegativeButtonText
        // reads hotel.
        hotel = Hotel.from(getActivity());
        if (getArguments() != null) {
            title = getArguments().getString("ARG_TITLE");
            message = getArguments().getString("ARG_MESSAGE");
        }
        // Hides the soft keyboard of whatever view has focus when the dialog is created.
        KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPositiveClick();
                    }
                });

        // The second button is added only when hasNegativeButton returns true, which is the
        // default here.
        if (hasNegativeButton()) {
            builder.setNegativeButton(getNegativeButtonText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onNegativeClick();
                }
            });
        }

        return builder.create();
    }

    protected void onPositiveClick() {
        unregister((BaseActivity) getActivity());
    }

    protected String getNegativeButtonText() {
        // Formats view_my_stay_fmt with the hotel's label override, so it depends on hotel having
        // been set in onCreate.
        return getString(R.string.view_my_stay_fmt, hotel.getMyStayLabelOverride(getResources()));
    }

    protected void onNegativeClick() {
        unregister((BaseActivity) getActivity());
    }

    protected void setTitleAndMessage(String title, String message) {
        // Sized for the two keys that onCreate reads. This must be called before the dialog is
        // created, or the title and message stay null.
        Bundle arguments = new Bundle(2);
        arguments.putString("ARG_TITLE", title);
        arguments.putString("ARG_MESSAGE", message);
        setArguments(arguments);
    }

    protected boolean hasNegativeButton() {
        return true;
    }
}
