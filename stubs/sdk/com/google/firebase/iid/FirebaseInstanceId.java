package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID: a random install id kept in private preferences; no push
 * service, so getToken fails as it does offline.
 */
public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final SharedPreferences preferences;

    private FirebaseInstanceId(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                instance = new FirebaseInstanceId(app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application", e);
            }
        }
        return instance;
    }

    public synchronized String getId() {
        String id = preferences.getString("iid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("iid", id).apply();
        }
        return id;
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
