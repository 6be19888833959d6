package com.ralvaren.android.fragments;

import com.ralvaren.android.common.AppPreferences;

import unnamed.FieldInjector;
import unnamed.HotelRepository;
import unnamed.InstanceProvider;

public final class MyApartmentFragmentMembersInjector implements FieldInjector<MyApartmentFragment> {
    private static final boolean assertionsDisabled;
    private final InstanceProvider<AppPreferences> apartmentDependencies;
    private final InstanceProvider<HotelRepository> serviceProvider;

    public MyApartmentFragmentMembersInjector(InstanceProvider<AppPreferences> preferencesProvider,
            InstanceProvider<HotelRepository> repositoryProvider) {
        // The static block sets assertionsDisabled to true, so neither null check runs, and a null
        // provider fails only when get() is called in injectMembers.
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

    public static FieldInjector<MyApartmentFragment> create(InstanceProvider<AppPreferences> preferencesProvider,
            InstanceProvider<HotelRepository> repositoryProvider) {
        return new MyApartmentFragmentMembersInjector(preferencesProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(MyApartmentFragment myApartmentFragment) {
        if (myApartmentFragment != null) {
            // The preferences instance goes to hotelInfo.
            myApartmentFragment.hotelInfo = this.apartmentDependencies.get();
            // The repository goes to ticketManager.
            myApartmentFragment.ticketManager = this.serviceProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
