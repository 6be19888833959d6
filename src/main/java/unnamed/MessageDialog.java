/*
 * Alert with the form-validation title, a message that newInstance puts in the arguments, and an
 * OK button that only closes it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralvaren.android.whitelabel.hope.production.R;

public class MessageDialog extends BaseDialogFragment {

    public static MessageDialog newInstance(String message) {
        MessageDialog messageDialog = new MessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_MESSAGE", message);
        messageDialog.setArguments(bundle);
        return messageDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is dereferenced here, so the dialog must be created through newInstance.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.form_validation_dialog_title)
                .setMessage(getArguments().getString("ARG_MESSAGE"))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
    }
}
