/*
 * Sets a SignInActivity's hotel field from a HotelBase provider stored at construction. Each
 * injectMembers call fetches one value from the provider and rejects a null activity with a
 * NullPointerException.
 */
package com.ralvaren.android.ui.auth;

import com.ralvaren.android.models.HotelBase;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<HotelBase> hotelProvider;

  public SignInActivity_MembersInjector(Provider<HotelBase> hotelProvider) {
    // Java asserts run only when assertions are enabled, so otherwise this check does nothing.
    assert hotelProvider != null;
    this.hotelProvider = hotelProvider;
  }

  public static MembersInjector<SignInActivity> create(Provider<HotelBase> hotelProvider) {
    return new com.ralvaren.android.ui.auth.SignInActivity_MembersInjector(hotelProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hotel = hotelProvider.get();
  }
}
