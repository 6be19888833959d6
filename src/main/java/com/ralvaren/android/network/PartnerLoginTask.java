/*
 * Logs a partner in with username and password in the background. It returns TRUE when
 * partnerLogin returns without an exception, and FALSE after a logged Retrofit or null-pointer
 * failure.
 */
package com.ralvaren.android.network;

import android.content.Context;

import com.ralvaren.android.RalvaRen;

import retrofit.RetrofitError;

import unnamed.Logger;

public class PartnerLoginTask extends BaseNetworkTask<Void, Void, Boolean> {
    private String username;
    private String password;

    public PartnerLoginTask(Context context, String username, String password) {
        super(context,true);
        this.username = username;
        this.password = password;
    }

    protected Boolean partnerLogin(Void... params) {
        try {
            // super.doInBackground is inside the try, so a NullPointerException from it also
            // yields FALSE.
            super.doInBackground(params);

            RalvaRen.getApi().partnerLogin(username, password);
            return Boolean.TRUE;
        } catch (RetrofitError e) {
            Logger.error(e, e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(e, e.getMessage());
        }
        return Boolean.FALSE;
    }

    @Override protected Boolean doInBackground(Void... params) {
        return partnerLogin(params);
    }
}
