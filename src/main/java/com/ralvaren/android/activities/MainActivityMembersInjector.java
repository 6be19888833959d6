/*
 * Sets four fields of a MainActivity from four providers fixed at construction: preferences
 * receives the AppPreferences, brandingManager the BrandingProvider, dataHelper the
 * GlobalPreferences and cart the HotelRepository. The static create method only forwards to the
 * constructor. Each injectMembers call asks every provider again, in that field order, so the
 * activity gets whatever each provider returns at that moment.
 */
package com.ralvaren.android.activities;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.GlobalPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;
import unnamed.HotelRepository;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<AppPreferences> preferenceStoreProvider;
    private final Provider<BrandingProvider> appComponentProvider;
    private final Provider<GlobalPreferences> navigationHelperProvider;
    private final Provider<HotelRepository> cacheProvider;

    public MainActivityMembersInjector(
            Provider<AppPreferences> preferenceStoreProvider,
            Provider<BrandingProvider> appComponentProvider,
            Provider<GlobalPreferences> navigationHelperProvider,
            Provider<HotelRepository> cacheProvider) {
        // These asserts check for null only when Java assertions are enabled; with them off, a
        // null provider is accepted here and fails later, when injectMembers calls get on it.
        assert preferenceStoreProvider != null;
        this.preferenceStoreProvider = preferenceStoreProvider;
        assert appComponentProvider != null;
        this.appComponentProvider = appComponentProvider;
        assert navigationHelperProvider != null;
        this.navigationHelperProvider = navigationHelperProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<AppPreferences> preferenceStoreProvider,
            Provider<BrandingProvider> appComponentProvider,
            Provider<GlobalPreferences> navigationHelperProvider,
            Provider<HotelRepository> cacheProvider) {
        return new MainActivityMembersInjector(
                preferenceStoreProvider,
                appComponentProvider,
                navigationHelperProvider,
                cacheProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // A null activity is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.preferences = preferenceStoreProvider.get();
        instance.brandingManager = appComponentProvider.get();
        instance.dataHelper = navigationHelperProvider.get();
        instance.cart = cacheProvider.get();
    }
}
