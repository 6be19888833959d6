/*
 * Dagger members injector for HotelFragment: each injection passes the fragment and the held
 * BrandingProvider provider to HomeFragmentMembersInjector.injectAppComponent, and it sets nothing
 * else itself.
 */
package com.ralvaren.android.ui.hotel;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.fragments.HomeFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HotelFragmentMembersInjector implements MembersInjector<HotelFragment> {

    private final Provider<BrandingProvider> commonProvider;

    public HotelFragmentMembersInjector(Provider<BrandingProvider> commonProvider){
        // This assert only runs with assertions enabled.
        assert commonProvider != null;
        this.commonProvider = commonProvider;
    }

    public static MembersInjector<HotelFragment> create(Provider<BrandingProvider> commonProvider){
        return new HotelFragmentMembersInjector(commonProvider);
    }

    @Override
    public void injectMembers(HotelFragment instance) {

        // A null instance fails before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        HomeFragmentMembersInjector.injectAppComponent(instance,commonProvider);
    }

}
