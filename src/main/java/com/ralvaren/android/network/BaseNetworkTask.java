/*
 * Shared lifecycle for backend tasks: before running, it checks connectivity and, when offline,
 * cancels the task and shows NetworkUnavailableDialog, or otherwise shows a progress dialog if
 * requested. Subclasses call super.doInBackground for logging and super.onPostExecute to remove
 * that dialog. The constructor casts the context to BaseActivity, so tasks must be created with
 * one.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.os.AsyncTask;

import com.ralvaren.android.activities.BaseActivity;

import unnamed.AppLog;
import unnamed.NetworkUnavailableDialog;
import unnamed.ProgressDialogFragment;

/**
 * Base class for tasks that make a connection to the backend.
 */
public abstract class BaseNetworkTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected final BaseActivity activity;
    private final boolean showProgress;
    /**
     * Set only in onPreExecute when showProgress is true and the network check passed; it stays
     * null otherwise, which onPostExecute checks before unregistering.
     */
    private ProgressDialogFragment progressDialog;
    /**
     * When true, the task runs and shows its progress dialog even with no network.
     */
    private final boolean skipNetworkCheck;

    protected BaseNetworkTask(Context context, boolean showProgress) {
        this(context, showProgress, false);
    }

    protected BaseNetworkTask(Context context, boolean showProgress, boolean skipNetworkCheck) {
        logTaskEvent("constructor");
        activity = (BaseActivity) context;
        this.showProgress = showProgress;
        this.skipNetworkCheck = skipNetworkCheck;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        logTaskEvent("onPreExecute");

        boolean isNetworkAvailable = com.ralvaren.android.common.NetworkUtil.isNetworkAvailable();
        // Being offline only matters when the check is not skipped.
        boolean noConnection = !isNetworkAvailable && !skipNetworkCheck;
        if (noConnection) {
            // This cancels the task so doInBackground will never be called upon no network connection
            cancel(true);
        }

        // With no activity no dialog can be shown, but the cancellation above has already taken
        // effect.
        if (activity == null)
            return;

        if (noConnection) {
            new NetworkUnavailableDialog().show(activity);
        } else {
            if (this.showProgress) {
                progressDialog = ProgressDialogFragment.newInstance();
                progressDialog.register(activity);
            }
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        logTaskEvent("doInBackground");
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Under AsyncTask a cancelled task gets onCancelled instead of onPostExecute, so this
        // removal runs only for tasks that completed, which are also the only ones that could have
        // shown the dialog.
        logTaskEvent("onPostExecute");

        if (this.showProgress) {
            if (progressDialog != null)
                progressDialog.unregister(activity);
        }
    }

    private void logTaskEvent(String event) {
        AppLog.tag("Alice-Async-Task").info("%s %s", this.getClass().getName(), event);
    }
}
