/*
 * Non-cancelable alert for a missing network. Its OK button opens the system settings screen.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ralvaren.android.whitelabel.hope.production.R;

public class NetworkUnavailableDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Back presses and taps outside no longer dismiss the dialog, so OK is the only way to
        // close it.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.network_unavailable_title)
                .setMessage(R.string.network_unavailable_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the general settings screen from the fragment with request code
                        // 0.
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
                    }
                })
                .create();
    }

}
