package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Firebase Instance ID: a random install id kept in private preferences, and a push
 * token made from it. No push service stands behind the token.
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

    /** The same token for this install every time, as the service hands out one per install. */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        // Both arguments are ignored here; Firebase fetches a separate token per sender and scope.
        return "token-" + getId();
    }
}
