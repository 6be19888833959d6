/*
 * Alert titled connection_problem. Its message is a string resource id that newInstance stores in
 * the arguments and onCreate reads back. OK finishes the host activity unless that activity is a
 * StartupActivity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

public class ConnectionErrorDialog extends BaseDialogFragment {

    /**
     * Resource id used as the message; it stays 0 when the fragment has no arguments.
     */
    private int messageId;

    public static ConnectionErrorDialog newInstance(int messageId) {
        ConnectionErrorDialog connectionErrorDialog = new ConnectionErrorDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than only in the field, so onCreate can restore it after
        // the fragment is re-created.
        bundle.putInt("ARG_STRING_ID", messageId);
        connectionErrorDialog.setArguments(bundle);
        return connectionErrorDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            messageId = getArguments().getInt("ARG_STRING_ID");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.connection_problem)
                .setMessage(messageId)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On the startup screen only the dialog closes; any other host activity is
                        // finished as well.
                        if (!(getActivity() instanceof StartupActivity)) {
                            getActivity().finish();
                        }
                    }
                })
                .create();
    }
}
