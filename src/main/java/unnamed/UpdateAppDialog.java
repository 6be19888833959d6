/*
 * Non-cancelable alert asking the user to update the app; OK starts the intent from
 * IntentUtils.createMarketIntent.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.ralvaren.android.whitelabel.hope.production.R;

public class UpdateAppDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Back presses and taps outside cannot close the dialog, so OK is the only way out.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.update_app_title)
                .setMessage(R.string.update_app_text)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(IntentUtils.createMarketIntent());
                    }
                })
                .create();
    }
}
