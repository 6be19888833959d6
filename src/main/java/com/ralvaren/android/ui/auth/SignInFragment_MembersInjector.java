/*
 * Fills a SignInFragment's session, propertyStore and hotel fields from three providers stored at
 * construction. injectMembers fetches from each provider in that order, once per call. A null
 * fragment throws a NullPointerException before any provider is touched.
 */
package com.ralvaren.android.ui.auth;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.HotelBase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignInFragment_MembersInjector implements MembersInjector<SignInFragment> {
  private final Provider<AppPreferences> sessionProvider;
  private final Provider<BrandingProvider> propertyProvider;
  private final Provider<HotelBase> hotelProvider;

  public SignInFragment_MembersInjector(Provider<AppPreferences> sessionProvider,
      Provider<BrandingProvider> propertyProvider, Provider<HotelBase> hotelProvider) {
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert propertyProvider != null;
    this.propertyProvider = propertyProvider;
    assert hotelProvider != null;
    this.hotelProvider = hotelProvider;
  }

  public static MembersInjector<SignInFragment> create(
      Provider<AppPreferences> sessionProvider, Provider<BrandingProvider> propertyProvider,
      Provider<HotelBase> hotelProvider) {
    return new SignInFragment_MembersInjector(sessionProvider, propertyProvider, hotelProvider);
  }

  @Override
  public void injectMembers(SignInFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The injector writes these package-private fields directly, so it has to live in the
    // fragment's package.
    instance.session = sessionProvider.get();
    instance.propertyStore = propertyProvider.get();
    // The fragment's later rebinding can replace this hotel, so this value is only its starting
    // point.
    instance.hotel = hotelProvider.get();
  }
}
