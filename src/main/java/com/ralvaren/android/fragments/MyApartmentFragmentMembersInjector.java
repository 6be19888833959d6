/*
 * Fills a MyApartmentFragment's dependencies: an AppPreferences Provider and a HotelRepository
 * Provider are kept at construction, and injectMembers writes one value from each into the
 * fragment's hotelInfo and ticketManager fields.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;
import unnamed.HotelRepository;

public final class MyApartmentFragmentMembersInjector implements MembersInjector<MyApartmentFragment> {
    private static final boolean assertionsDisabled;
    private final Provider<AppPreferences> apartmentDependencies;
    private final Provider<HotelRepository> serviceProvider;

    public MyApartmentFragmentMembersInjector(Provider<AppPreferences> preferencesProvider,
            Provider<HotelRepository> repositoryProvider) {
        // The static block sets assertionsDisabled to true, so these null checks are skipped and
        // both providers are stored as passed.
        if (!assertionsDisabled && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.apartmentDependencies = preferencesProvider;
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.serviceProvider = repositoryProvider;
    }

    static {
        assertionsDisabled = true;
    }

    public static MembersInjector<MyApartmentFragment> create(Provider<AppPreferences> preferencesProvider,
            Provider<HotelRepository> repositoryProvider) {
        // Preferences come first and the repository second here, the reverse of
        // ServiceFormFragmentMembersInjector.create.
        return new MyApartmentFragmentMembersInjector(preferencesProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(MyApartmentFragment myApartmentFragment) {
        if (myApartmentFragment != null) {
            // hotelInfo receives the AppPreferences value and ticketManager the HotelRepository
            // value, despite what the field names suggest.
            myApartmentFragment.hotelInfo = this.apartmentDependencies.get();
            myApartmentFragment.ticketManager = this.serviceProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
