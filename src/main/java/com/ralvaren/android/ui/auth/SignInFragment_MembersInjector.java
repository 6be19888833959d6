package com.ralvaren.android.ui.auth;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.HotelBase;

import unnamed.InstanceInjector;
import unnamed.InstanceProvider;

/**
 * Sets the session, branding provider and hotel on SignInFragment.
 */
public final class SignInFragment_MembersInjector implements InstanceInjector<SignInFragment> {
  private final InstanceProvider<AppPreferences> sessionProvider;
  private final InstanceProvider<BrandingProvider> propertyProvider;
  private final InstanceProvider<HotelBase> hotelProvider;

  public SignInFragment_MembersInjector(InstanceProvider<AppPreferences> sessionProvider,
      InstanceProvider<BrandingProvider> propertyProvider, InstanceProvider<HotelBase> hotelProvider) {
    // Assertions only; with them disabled a null provider fails on first inject.
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert propertyProvider != null;
    this.propertyProvider = propertyProvider;
    assert hotelProvider != null;
    this.hotelProvider = hotelProvider;
  }

  public static InstanceInjector<SignInFragment> create(
      InstanceProvider<AppPreferences> sessionProvider, InstanceProvider<BrandingProvider> propertyProvider,
      InstanceProvider<HotelBase> hotelProvider) {
    return new SignInFragment_MembersInjector(sessionProvider, propertyProvider, hotelProvider);
  }

  @Override
  public void inject(SignInFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three fields must be set before onViewCreated, which uses propertyStore and hotel, and
    // before onStart, which uses session through bindHotel.
    instance.session = sessionProvider.get();
    instance.propertyStore = propertyProvider.get();
    instance.hotel = hotelProvider.get();
  }
}
