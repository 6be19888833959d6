/*
 * Builds AppPreferences for dependency injection, taking a Context and a Gson from its providers.
 * Each get creates a new AppPreferences, which reruns the legacy migration. Reuse of one instance
 * is handled by AppPreferences.getInstance, which caches the first object it obtains.
 */
package com.ralvaren.android.common;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.gson.Gson;

public final class AppPreferencesFactory implements Factory<AppPreferences> {

    private final Provider<Context> contextProvider;
    private final Provider<Gson> serializerProvider;

    public AppPreferencesFactory(Provider<Context> contextProvider, Provider<Gson> serializerProvider) {
        // These asserts take effect only when JVM assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serializerProvider != null;
        this.serializerProvider = serializerProvider;
    }

    @Override
    public AppPreferences get() {
        return createAppPreferences();
    }

    public AppPreferences createAppPreferences() {
        return new AppPreferences(contextProvider.get(), serializerProvider.get());
    }

    public static Factory<AppPreferences> create(Provider<Context> contextProvider, Provider<Gson> serializerProvider) {
        return new AppPreferencesFactory(contextProvider, serializerProvider);
    }
}
