/*
 * Sends an access request with a contact name and extra info for a given request id and reduces
 * the outcome to a Result holding a success flag and a message. Network errors, null errors and a
 * null response all produce success false with the same localized default message, so
 * executeRequest never returns null.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.AliceApi;
import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.whitelabel.hope.production.R;

import retrofit.RetrofitError;

import unnamed.AppLog;

public class RequestAccessTask extends BaseNetworkTask {
    private long requestId;
    private String contactName;
    private String extraInfo;

    public RequestAccessTask(Context context, long requestId, String contactName, String extraInfo) {
        super(context, true);
        this.requestId = requestId;
        this.extraInfo = extraInfo;
        this.contactName = contactName;
    }

    protected Result executeRequest(Void... voids) {
        super.doInBackground(voids);
        AliceApi api = RalvaRen.getApi();
        Result result;
        try {
            result = api.requestAccess(requestId, extraInfo, contactName);
        } catch (RetrofitError e) {
            AppLog.error(e, "Failed to execute HTTP request");
            // The fallback message is read from resources through the activity, so the task needs
            // its activity at this point.
            return Result.newInstance(false,
                    activity.getString(R.string.task_requestAccess_defaultErrorMessage));
        } catch (NullPointerException e) {
            AppLog.error(e, "Failed to execute HTTP request");
            return Result.newInstance(false,
                    activity.getString(R.string.task_requestAccess_defaultErrorMessage));
        }

        // A server response is returned as is, with its own success flag and message.
        if (result != null) {
            return result;
        }

        AppLog.debug("JSON object is null unexpectedly");
        return Result.newInstance(false,
                activity.getString(R.string.task_requestAccess_defaultErrorMessage));
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return executeRequest();
    }

    /**
     * Distinct from the Result type parameter of BaseNetworkTask; inside this class the name
     * refers to this nested class.
     */
    public static class Result {
        public boolean success;
        public String message;

        /**
         * Sets both public fields in one step so every failure path builds its Result the same
         * way.
         */
        public static Result newInstance(boolean success, String message) {
            Result result = new Result();

            result.success = success;
            result.message = message;

            return result;
        }
    }
}
