/*
 * Dagger factory for PropertiesListPresenter. Each get or createPresenter call builds a new
 * presenter from fresh values of the three providers, then runs the members injector on it and
 * returns it. The static create method only wraps the constructor.
 */
package com.ralvaren.android.ui.properties;

import com.ralvaren.android.StayDataLoader;
import com.ralvaren.android.common.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import unnamed.HotelRepository;

public final class PropertiesListPresenterFactory implements Factory {

    private final Provider<StayDataLoader> propertyRepositoryProvider;

    private final Provider<HotelRepository> hotelRepositoryProvider;

    private final Provider<AppPreferences> sessionStoreProvider;

    private final MembersInjector<PropertiesListPresenter> membersInjector;

    public PropertiesListPresenterFactory(MembersInjector<PropertiesListPresenter> membersInjector, Provider<StayDataLoader> propertyRepositoryProvider, Provider<HotelRepository> hotelRepositoryProvider, Provider<AppPreferences> sessionStoreProvider){
        // These asserts only run with assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert propertyRepositoryProvider != null;
        this.propertyRepositoryProvider = propertyRepositoryProvider;
        assert hotelRepositoryProvider != null;
        this.hotelRepositoryProvider = hotelRepositoryProvider;
        assert sessionStoreProvider != null;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public PropertiesListPresenter createPresenter() {
        // Arguments follow the presenter constructor's order of property repository, hotel
        // repository, session store; members injection runs after construction.
        return MembersInjectors.injectMembers(membersInjector, new PropertiesListPresenter(propertyRepositoryProvider.get(), hotelRepositoryProvider.get(), sessionStoreProvider.get()));
    }

    public static Factory<PropertiesListPresenter> create(MembersInjector<PropertiesListPresenter> membersInjector, Provider<StayDataLoader> propertyRepositoryProvider, Provider<HotelRepository> hotelRepositoryProvider, Provider<AppPreferences> sessionStoreProvider){
        return new PropertiesListPresenterFactory(membersInjector, propertyRepositoryProvider, hotelRepositoryProvider, sessionStoreProvider);
    }

}
