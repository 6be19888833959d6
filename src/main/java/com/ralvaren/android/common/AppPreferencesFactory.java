package com.ralvaren.android.common;

import android.content.Context;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;
import com.google.gson.Gson;

/**
 * Factory that builds a new AppPreferences on every get call; any singleton behaviour comes from
 * the caller.
 */
public final class AppPreferencesFactory implements InstanceFactory<AppPreferences> {

    private final InstanceProvider<Context> contextProvider;
    private final InstanceProvider<Gson> serializerProvider;

    public AppPreferencesFactory(InstanceProvider<Context> contextProvider, InstanceProvider<Gson> serializerProvider) {
        // These asserts run only when assertions are enabled, which is normally off on Android.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serializerProvider != null;
        this.serializerProvider = serializerProvider;
    }

    @Override
    public AppPreferences get() {
        // Each call runs the constructor again, including the legacy migration and the encrypted
        // store setup.
        return createAppPreferences();
    }

    public AppPreferences createAppPreferences() {
        return new AppPreferences(contextProvider.get(), serializerProvider.get());
    }

    public static InstanceFactory<AppPreferences> create(InstanceProvider<Context> contextProvider, InstanceProvider<Gson> serializerProvider) {
        return new AppPreferencesFactory(contextProvider, serializerProvider);
    }
}
