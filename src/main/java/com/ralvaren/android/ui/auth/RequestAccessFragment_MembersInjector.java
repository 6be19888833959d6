/*
 * Fills a RequestAccessFragment's fields from two providers: a BrandingProvider value goes into
 * its component field and a HotelBase into its hotel field. The providers are stored at
 * construction, and each injectMembers call fetches a value from both. A null fragment is rejected
 * before any provider is touched.
 */
package com.ralvaren.android.ui.auth;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.HotelBase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RequestAccessFragment_MembersInjector implements MembersInjector<RequestAccessFragment> {
  private final Provider<BrandingProvider> propertyProvider;
  private final Provider<HotelBase> hotelProvider;

  public RequestAccessFragment_MembersInjector(Provider<BrandingProvider> propertyProvider,
      Provider<HotelBase> hotelProvider) {
    assert propertyProvider != null;
    this.propertyProvider = propertyProvider;
    assert hotelProvider != null;
    this.hotelProvider = hotelProvider;
  }

  public static MembersInjector<RequestAccessFragment> create(
      Provider<BrandingProvider> propertyProvider, Provider<HotelBase> hotelProvider) {
    return new com.ralvaren.android.ui.auth.RequestAccessFragment_MembersInjector(propertyProvider, hotelProvider);
  }

  @Override
  public void injectMembers(RequestAccessFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The branding provider's value lands in the field named component, so the field's name does
    // not match its type.
    instance.component = propertyProvider.get();
    instance.hotel = hotelProvider.get();
  }
}
