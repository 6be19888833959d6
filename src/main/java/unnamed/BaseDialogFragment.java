/*
 * Dialog base class that logs its creation and destruction and routes showing and dismissal
 * through the host activity's appLifecycle object. register and show pass the fragment to
 * appLifecycle.show. unregister calls appLifecycle.dismiss. onDestroy removes the fragment from
 * appLifecycle, then calls showNext.
 */
package unnamed;

import android.os.Bundle;

import com.ralvaren.android.activities.BaseActivity;

public class BaseDialogFragment extends android.support.v4.app.DialogFragment {

    private boolean destroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TagLogger.tag("Alice-Dialog").log("Create %s", getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TagLogger.tag("Alice-Dialog").log("Destroy %s", getClass().getName());
        // The cast requires the host to be a BaseActivity. remove runs before showNext, so this
        // fragment is already out of appLifecycle when the next one is asked for.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.appLifecycle.remove(this);
        activity.appLifecycle.showNext();
        // Set only after the appLifecycle calls return, so isDestroyed reads true only once
        // onDestroy has done its work.
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void register(BaseActivity activity) {
        activity.appLifecycle.show(this);
    }

    /**
     * This overloads show with an activity parameter rather than taking a FragmentManager, so the
     * dialog is handed to appLifecycle instead of being added here.
     */
    public void show(BaseActivity activity) {
        register(activity);
    }

    public void unregister(BaseActivity activity) {
        activity.appLifecycle.dismiss(this);
    }
}
