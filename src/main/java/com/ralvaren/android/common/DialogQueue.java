/*
 * Orders the dialog fragments of one activity so that at most one is on screen and none is shown
 * while the activity is not resumed. show displays a dialog at once when allowed and otherwise
 * queues it in order. dismiss drops a queued dialog or closes the current one, and defers the
 * close through dismissPending while the activity is paused. Nothing here advances the queue by
 * itself: queued dialogs and deferred closes are handled only when showNext is called. remove
 * forgets a dialog without closing it.
 */
package com.ralvaren.android.common;

import com.ralvaren.android.activities.BaseActivity;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.BaseDialogFragment;
import unnamed.Logging;

public class DialogQueue {

    private final BaseActivity activity;
    private final Queue<BaseDialogFragment> queue = new LinkedList<BaseDialogFragment>();
    private BaseDialogFragment currentDialog;
    /**
     * Set when the current dialog was asked to close while the activity was paused; showNext acts
     * on it.
     */
    private boolean dismissPending;

    public DialogQueue(BaseActivity activity) {
        this.activity = activity;
    }

    public void show(BaseDialogFragment dialog) {
        if (canShowNow()) {
            getLogger().log("Show dialog: show right now");
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getName());
            // The class name is the fragment tag, so two dialogs of the same class share a tag.
            currentDialog = dialog;
        } else {
            getLogger().log("Show dialog: queue");
            queue.add(dialog);
        }
    }

    private boolean canShowNow() {
        return activity.isActivityResumed() && currentDialog == null;
    }

    public void dismiss(BaseDialogFragment dialog) {
        // A queued dialog was never shown, so dropping it from the queue is enough.
        if (queue.remove(dialog)) {
            getLogger().log("Dismiss dialog: just remove from queue");
        } else if (dialog == currentDialog) {
            if (!activity.isActivityResumed()) {
                getLogger().log("Dismiss dialog: activity paused, dismiss when resumed");
                dismissPending = true;
            } else {
                getLogger().log("Dismiss dialog: dismiss indeed");
                currentDialog.dismiss();
                currentDialog = null;
                dismissPending = false;
            }
        } else if (dialog.isDestroyed()) {
            // A dialog that is neither queued nor current but already destroyed is ignored.
            getLogger().log("Dismiss dialog: dialog (%s) is purged", dialog.getClass().getName());
        } else {
            String msg = String.format("Dialog service for activity %s: trying to dismiss (%s) not opened or queued (%s) dialog", activity.getClass().getName(), dialog.getClass().getName(), currentDialog != null ? currentDialog.getClass().getName() : null);
            // Any other dismiss names a dialog this queue neither shows nor holds, and is reported
            // by throwing.
            throw new IllegalStateException(msg);
        }
    }

    public void remove(BaseDialogFragment dialog) {
        // Unlike dismiss, this never calls dialog.dismiss; it only frees the current slot so the
        // next show can display at once.
        queue.remove(dialog);
        if (currentDialog == dialog) {
            currentDialog = null;
            dismissPending = false;
        }
    }

    public void showNext() {
        if (dismissPending) {
            getLogger().log("Next dialog: dismiss opened");
            if (currentDialog != null) {
                // If the activity is still paused, dismiss only sets the flag again.
                dismiss(currentDialog);
            } else {
                String msg = String.format("Dialog service for activity %s: opened dialog should not be null when 'should close' flag is set", activity.getClass().getName());
                throw new IllegalStateException(msg);
            }
        }

        if (queue.isEmpty()) {
            getLogger().log("Next dialog: nothing to show");
        } else {
            if (!canShowNow()) {
                getLogger().log("Next dialog: can't show right now");
            }
            // When the activity cannot show yet, show puts the polled dialog back at the tail.
            // Example: with queue [A, B] and a dialog still open, showNext polls A and re-queues
            // it, giving [B, A].
            show(queue.poll());
        }
    }

    private Logging.Logger getLogger() {
        return Logging.tag(String.format("%s-%s", "Alice-DialogService", activity.getClass().getName()));
    }
}
