package com.ralvaren.android;

import android.content.Context;

import com.google.gson.Gson;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.theme.PropertyBranding;

import unnamed.UserDataStore;
import de.greenrobot.event.EventBus;

/**
 * App-wide objects that need no network: the event bus, the guest data store and the current
 * property branding (not kept, since a new branding may arrive at any time).
 */
public final class AppModule {
    EventBus provideEventBus() {
        // The process-wide default bus, so code that calls getDefault() directly shares it.
        return EventBus.getDefault();
    }

    UserDataStore provideUserDataStore(Context context, Gson gson) {
        // A new store on every call; the component caches the one it makes.
        return new UserDataStore(context, gson);
    }

    PropertyBranding providePropertyBranding(BrandingProvider brandingProvider) {
        // Read on every call rather than kept, so a branding set later is used by the next screen.
        return brandingProvider.getBranding().propertyBranding();
    }
}
