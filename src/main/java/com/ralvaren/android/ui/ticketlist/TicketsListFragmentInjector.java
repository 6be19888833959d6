package com.ralvaren.android.ui.ticketlist;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.theme.PropertyBranding;

import unnamed.HotelRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the fragment's repository, branding and session fields from their providers.
 */
public final class TicketsListFragmentInjector implements MembersInjector<TicketsListFragment> {
    private final Provider<HotelRepository> repositoryProvider;
    private final Provider<PropertyBranding> brandingProvider;
    private final Provider<AppPreferences> sessionProvider;

    public TicketsListFragmentInjector(Provider<HotelRepository> repositoryProvider,
                                       Provider<PropertyBranding> brandingProvider,
                                       Provider<AppPreferences> sessionProvider){
        // These asserts only run when assertions are enabled; otherwise a null provider fails
        // later in injectMembers.
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert brandingProvider != null;
        this.brandingProvider = brandingProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<TicketsListFragment> create(
            Provider<HotelRepository> repositoryProvider,
            Provider<PropertyBranding> brandingProvider, Provider<AppPreferences> sessionProvider) {
        return new TicketsListFragmentInjector(repositoryProvider, brandingProvider, sessionProvider);
    }

    @Override
    public void injectMembers(TicketsListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes a fresh get() from the provider; whether that is a shared instance
        // depends on the provider.
        instance.ticketRepository = repositoryProvider.get();
        instance.branding = brandingProvider.get();
        instance.session = sessionProvider.get();
    }
}
