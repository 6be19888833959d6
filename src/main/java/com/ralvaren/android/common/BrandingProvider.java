/*
 * Supplies the app's Branding. A copy bundled as the raw resource branding is parsed with Gson at
 * construction. getBranding prefers whatever the hotel repository currently holds and falls back
 * to the bundled copy when that returns null. getInstance caches the provider built by the app
 * component after its first use.
 */
package com.ralvaren.android.common;

import android.content.Context;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.theme.Branding;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import unnamed.HotelRepository;
import com.google.gson.Gson;

public final class BrandingProvider {

    private static BrandingProvider instance;

    public static BrandingProvider getInstance(Context context) {
        if (instance == null) {
            instance = RalvaRen.getInstance().getAppComponent().getBrandingProvider();
        }
        return instance;
    }

    private final Branding branding;
    private final HotelRepository remoteBranding;

    public BrandingProvider(Context context, Gson serializer, HotelRepository remoteBranding) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.branding);
        Reader reader = new BufferedReader(new InputStreamReader(inputStream));

        // Parsed once here, so the bundled branding stays fixed for the life of the provider.
        branding = serializer.fromJson(reader, Branding.class);
        this.remoteBranding = remoteBranding;
    }

    public Branding getBranding() {
        // Queried on every call, so a remote branding that appears later takes effect without
        // rebuilding the provider.
        Branding remoteBranding = this.remoteBranding.getBranding();
        if (remoteBranding == null) {
            return branding;
        } else {
            return remoteBranding;
        }
    }

}
