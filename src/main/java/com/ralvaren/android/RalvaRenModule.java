/*
 * Hands out objects tied to the application instance: the application itself as the Context, its
 * notification manager, and a Handler posting to the main thread (a new Handler on each call).
 */
package com.ralvaren.android;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Objects that come from the application itself.
 */
public final class RalvaRenModule {
    private final RalvaRen app;

    public RalvaRenModule(RalvaRen app) {
        this.app = app;
    }

    Context provideContext() {
        return app;
    }

    NotificationManager provideNotificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
