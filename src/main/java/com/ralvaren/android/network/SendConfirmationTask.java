/*
 * Sends a confirmation for one id in the background and only logs the outcome, returning nothing
 * to the caller. It extends AsyncTask directly, so it gets no connectivity check, progress dialog
 * or activity from BaseNetworkTask.
 */
package com.ralvaren.android.network;

import android.os.AsyncTask;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.network.api.ConfirmationRequest;

import retrofit.RetrofitError;
import retrofit.client.Response;

import unnamed.AppLog;

public class SendConfirmationTask extends AsyncTask<Void, Void, Void> {

    private long confirmationId;

    public SendConfirmationTask(long confirmationId) {
        this.confirmationId = confirmationId;
    }

    protected Void sendConfirmation(Void... voids) {
        try {
            ConfirmationRequest request = new ConfirmationRequest(confirmationId);

            Response response = RalvaRen.getApi().sendConfirmation(request);

            // The HTTP status and reason are logged for any response that arrives without an
            // exception.
            AppLog.tag("ConfirmRequest")
                    .info("%d %s",
                        response.getStatus(),
                        response.getReason()
                    );
        } catch (RetrofitError e) {
            // Errors are logged and swallowed; every path ends with a null result.
            AppLog.tag("SendConfirmationId")
                    .error(e, "");
        } catch (NullPointerException e) {
            AppLog.tag("SendConfirmationId")
                    .error(e, e.getMessage());
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return sendConfirmation(voids);
    }
}
