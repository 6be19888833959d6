/*
 * Dependency-injection factory for BrandingProvider. get takes a Context, a Gson and a
 * HotelRepository from their providers and builds a new BrandingProvider each time, which reads
 * the bundled branding resource again. The static create wraps the three providers, and the
 * constructor's assert checks run only when JVM assertions are enabled.
 */
package com.ralvaren.android.common;

import android.content.Context;

import unnamed.HotelRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.google.gson.Gson;

public final class BrandingProviderFactory implements Factory<BrandingProvider> {

    private final Provider<Context> contextProvider;
    private final Provider<Gson> serializerProvider;
    private final Provider<HotelRepository> remoteBrandingProvider;

    public BrandingProviderFactory(Provider<Context> contextProvider, Provider<Gson> serializerProvider, Provider<HotelRepository> remoteBrandingProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serializerProvider != null;
        this.serializerProvider = serializerProvider;
        assert remoteBrandingProvider != null;
        this.remoteBrandingProvider = remoteBrandingProvider;
    }

    @Override
    public BrandingProvider get() {
        return createBrandingProvider();
    }

    public BrandingProvider createBrandingProvider() {
        // Providers are read at call time rather than when the factory is built, so each call gets
        // their current values.
        return new BrandingProvider(contextProvider.get(), serializerProvider.get(), remoteBrandingProvider.get());
    }

    public static Factory<BrandingProvider> create(Provider<Context> contextProvider, Provider<Gson> serializerProvider, Provider<HotelRepository> remoteBrandingProvider) {
        return new BrandingProviderFactory(contextProvider, serializerProvider, remoteBrandingProvider);
    }
}
