/*
 * Dagger members injector for PropertiesListActivity that sets its appDataManager and presenter
 * fields. Each injectMembers call takes a fresh get() from both providers; with
 * PropertiesListPresenterFactory behind the presenter provider, every injection gets a new
 * presenter.
 */
package com.ralvaren.android.ui.properties;

import com.ralvaren.android.common.BrandingProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PropertiesListActivityMembersInjector implements MembersInjector<PropertiesListActivity> {

    private final Provider<BrandingProvider> commonProvider;
    private final Provider<PropertiesListPresenter> presenterProvider;

    public PropertiesListActivityMembersInjector(Provider<BrandingProvider> commonProvider, Provider<PropertiesListPresenter> presenterProvider){
        // These asserts only run with assertions enabled.
        assert commonProvider != null;
        this.commonProvider = commonProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PropertiesListActivity> create(Provider<BrandingProvider> commonProvider, Provider<PropertiesListPresenter> presenterProvider){
        return new PropertiesListActivityMembersInjector(commonProvider, presenterProvider);
    }

    @Override
    public void injectMembers(PropertiesListActivity instance) {

        // A null instance fails before either provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.appDataManager = commonProvider.get();
        instance.presenter = presenterProvider.get();
    }

}
