/*
 * Sends a locale change to the server in the background, has no context and returns nothing.
 */
package com.ralvaren.android.network;

import com.ralvaren.android.RalvaRen;

public class ChangeLocaleTask extends BaseNetworkTask<Void, Void, Void> {
    private String locale;

    public ChangeLocaleTask(String locale) {
        super(null, false);
        this.locale = locale;
    }

    protected Void changeLocale(Void... params) {
        super.doInBackground(params);
        try {
            RalvaRen.getApi().changeLocale(locale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return changeLocale(params);
    }
}
