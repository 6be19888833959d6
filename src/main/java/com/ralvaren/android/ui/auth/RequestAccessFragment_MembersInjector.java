package com.ralvaren.android.ui.auth;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.HotelBase;

import unnamed.InstanceInjector;
import unnamed.InstanceProvider;

/**
 * Fills RequestAccessFragment's component and hotel from the given providers.
 */
public final class RequestAccessFragment_MembersInjector implements InstanceInjector<RequestAccessFragment> {
  private final InstanceProvider<BrandingProvider> propertyProvider;
  private final InstanceProvider<HotelBase> hotelProvider;

  public RequestAccessFragment_MembersInjector(InstanceProvider<BrandingProvider> propertyProvider,
      InstanceProvider<HotelBase> hotelProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails later in inject.
    assert propertyProvider != null;
    this.propertyProvider = propertyProvider;
    assert hotelProvider != null;
    this.hotelProvider = hotelProvider;
  }

  public static InstanceInjector<RequestAccessFragment> create(
      InstanceProvider<BrandingProvider> propertyProvider, InstanceProvider<HotelBase> hotelProvider) {
    return new com.ralvaren.android.ui.auth.RequestAccessFragment_MembersInjector(propertyProvider, hotelProvider);
  }

  @Override
  public void inject(RequestAccessFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each inject calls get again, so the values are whatever the providers return at that moment.
    instance.component = propertyProvider.get();
    instance.hotel = hotelProvider.get();
  }
}
