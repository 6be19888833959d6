/*
 * Success alert for an access request; OK finishes the host activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralvaren.android.whitelabel.hope.production.R;

public class RequestAccessSuccessDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The result of the super call is not used; the dialog built below is the one returned.
        super.onCreateDialog(savedInstanceState);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.request_access_success_title)
                .setMessage(R.string.request_access_success_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        }
                )
                .create();
    }
}
