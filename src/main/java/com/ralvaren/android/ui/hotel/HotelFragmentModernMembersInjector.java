/*
 * Dagger members injector for HotelFragmentModern: each injection hands the fragment and the held
 * BrandingProvider provider to HomeFragmentMembersInjector.injectAppComponent, setting no other
 * member itself.
 */
package com.ralvaren.android.ui.hotel;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.fragments.HomeFragmentMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HotelFragmentModernMembersInjector implements MembersInjector<HotelFragmentModern> {

    private final Provider<BrandingProvider> commonProvider;

    public HotelFragmentModernMembersInjector(Provider<BrandingProvider> commonProvider){
        // This assert only runs with assertions enabled.
        assert commonProvider != null;
        this.commonProvider = commonProvider;
    }

    public static MembersInjector<HotelFragmentModern> create(Provider<BrandingProvider> commonProvider){
        return new HotelFragmentModernMembersInjector(commonProvider);
    }

    @Override
    public void injectMembers(HotelFragmentModern instance) {

        // A null instance fails before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        HomeFragmentMembersInjector.injectAppComponent(instance,commonProvider);
    }

}
