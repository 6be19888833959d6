/*
 * Confirmation dialog for leaving the current hotel. Its message depends on whether the guest is
 * authorized. OK runs LeaveHotelTask on the thread-pool executor, and when the task completes it
 * opens StartupActivity and finishes the current activity. Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ralvaren.android.activities.StartupActivity;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.network.LeaveHotelTask;
import com.ralvaren.android.whitelabel.hope.production.R;

public class LeavePropertyDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Captured once so the task's callbacks still reach this activity after the fragment is
        // detached, when getActivity returns null.
        final FragmentActivity activity = getActivity();
        int message;
        if (AppPreferences.getInstance().isGuestAuthorized()) {
            message = R.string.leave_property_message_logged;
        } else {
            message = R.string.leave_property_message;
        }

        return new AlertDialog.Builder(activity)
                .setTitle(R.string.leave_property_title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // onPostExecute is overridden to call onHotelLeft directly. The overriding
                        // onHotelLeft runs the base behaviour first and then navigates.
                        new LeaveHotelTask(activity) {
                            @Override
                            protected void onPostExecute(Boolean object) {
                                onHotelLeft(object);
                            }

                            @Override
                            protected void onHotelLeft(Boolean result) {
                                super.onHotelLeft(result);
                                Intent intent = new Intent(activity, StartupActivity.class);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                })
                .create();

    }
}
