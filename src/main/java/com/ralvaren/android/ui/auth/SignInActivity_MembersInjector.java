package com.ralvaren.android.ui.auth;

import com.ralvaren.android.models.HotelBase;

import unnamed.InstanceInjector;
import unnamed.InstanceProvider;

/**
 * Sets SignInActivity's hotel from the provider.
 */
public final class SignInActivity_MembersInjector implements InstanceInjector<SignInActivity> {
  private final InstanceProvider<HotelBase> hotelProvider;

  public SignInActivity_MembersInjector(InstanceProvider<HotelBase> hotelProvider) {
    assert hotelProvider != null;
    this.hotelProvider = hotelProvider;
  }

  public static InstanceInjector<SignInActivity> create(InstanceProvider<HotelBase> hotelProvider) {
    return new com.ralvaren.android.ui.auth.SignInActivity_MembersInjector(hotelProvider);
  }

  @Override
  public void inject(SignInActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs get on every inject, so a factory-backed provider builds the hotel again each time.
    instance.hotel = hotelProvider.get();
  }
}
