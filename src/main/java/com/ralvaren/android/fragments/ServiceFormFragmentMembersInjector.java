/*
 * Fills a ServiceFormFragment's dependencies: a HotelRepository Provider and an AppPreferences
 * Provider are kept at construction, and injectMembers writes one value from each into the
 * fragment's ticketRepository and userSession fields.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;
import unnamed.HotelRepository;

public final class ServiceFormFragmentMembersInjector implements MembersInjector<ServiceFormFragment> {
    private static final boolean assertionsDisabled;
    private final Provider<HotelRepository> serviceProvider;
    private final Provider<AppPreferences> apartmentDependencies;

    /**
     * The repository provider comes first here, unlike MyApartmentFragmentMembersInjector, so
     * swapping the arguments would not compile because the generic types differ.
     */
    public ServiceFormFragmentMembersInjector(Provider<HotelRepository> repositoryProvider,
            Provider<AppPreferences> preferencesProvider) {
        // assertionsDisabled is fixed at true, so neither this check nor the one below ever
        // throws.
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.serviceProvider = repositoryProvider;
        if (!assertionsDisabled && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.apartmentDependencies = preferencesProvider;
    }

    static {
        assertionsDisabled = true;
    }

    public static MembersInjector<ServiceFormFragment> create(Provider<HotelRepository> repositoryProvider,
            Provider<AppPreferences> preferencesProvider) {
        return new ServiceFormFragmentMembersInjector(repositoryProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(ServiceFormFragment serviceFormFragment) {
        if (serviceFormFragment != null) {
            serviceFormFragment.ticketRepository = this.serviceProvider.get();
            // userSession receives the AppPreferences value, and ticketRepository, set just above,
            // receives the HotelRepository value.
            serviceFormFragment.userSession = this.apartmentDependencies.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
