/*
 * Loads the set of language strings the server supports and returns null on failure. It extends
 * AsyncTask directly rather than BaseNetworkTask, so it takes no context.
 */
package com.ralvaren.android.network;

import android.os.AsyncTask;

import com.ralvaren.android.RalvaRen;

import java.util.Set;

import retrofit.RetrofitError;

import unnamed.Logger;

public class SupportedLanguagesTask extends AsyncTask<Void, Void, Set<String>> {

    protected Set<String> fetchSupportedLanguages(Void... params) {
        Set<String> set = null;
        try {
            set = RalvaRen.getApi().getSupportedLanguages().getLanguages();
        } catch (RetrofitError e) {
            Logger.error(e, "Failed to load supported languages.");
        } catch (RuntimeException e) {
            Logger.error(e, "Failed to load supported languages.");
        }
        return set;
    }

    @Override protected Set<String> doInBackground(Void... params) {
        return fetchSupportedLanguages(params);
    }
}
