/*
 * Dagger members injector for HomeFragment that writes one BrandingProvider from its provider into
 * the appComponent field; HomeFragment.onCreate reads that field, so injection must run first.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.BrandingProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<BrandingProvider> appComponentProvider;

  public HomeFragmentMembersInjector(Provider<BrandingProvider> appComponentProvider) {
    this.appComponentProvider = appComponentProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appComponent = appComponentProvider.get();
  }

  /**
   * Static variant for use by other injectors; unlike injectMembers it does not check instance for
   * null.
   */
  public static void injectAppComponent(HomeFragment instance, Provider<BrandingProvider> appComponentProvider) {
    instance.appComponent = appComponentProvider.get();
  }
}
