/*
 * Checks on a background thread whether the stored default room has a reservation, returning the
 * reservation's last name or null. On the main thread, a last name starts an AuthGuestTask for
 * that name and room. A null result starts a CheckoutTask when a last name is already stored in
 * preferences. With neither, nothing further happens.
 */
package com.ralvaren.android.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.network.api.CheckReservationRequest;

import retrofit.RetrofitError;

import unnamed.Logger;

public class CheckReservationTask extends BaseNetworkTask<Void, Void, String> {

    public CheckReservationTask(Context activity) {
        super(activity, false);
    }

    protected String checkReservation(Void... params) {
        super.doInBackground(params);
        String lastName = null;
        try {
            final String room = AppPreferences.getInstance().getDefaultRoom();
            final CheckReservationRequest request = new CheckReservationRequest(room);
            // A null response from checkReservation ends in the caught NullPointerException, so it
            // is handled like a network failure and yields null.
            lastName = RalvaRen.getApi().checkReservation(request).getLastName();
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        return lastName;
    }

    protected void logTaskEvent(String lastName) {
        super.onPostExecute(lastName);
        if (lastName != null) {
            // The room is read again from preferences here rather than kept from the background
            // step.
            final String room = AppPreferences.getInstance().getDefaultRoom();
            new AuthGuestTask(activity, lastName, room, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (!TextUtils.isEmpty(AppPreferences.getInstance().getLastName())) {
            new CheckoutTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override protected String doInBackground(Void... params) {
        return checkReservation(params);
    }

    @Override protected void onPostExecute(String result) {
        logTaskEvent(result);
    }
}
