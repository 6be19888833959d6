/*
 * Produces the HotelApi service by taking a RestAdapter from its provider and passing it to
 * NetworkModule.createService, which has Retrofit implement the interface.
 */
package com.ralvaren.android;

import retrofit.RestAdapter;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
  private final NetworkModule module;
  private final Provider<RestAdapter> restAdapterProvider;

  @Override
  public Object get() {
    return provide();
  }

  public ServiceFactory(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  public HotelApi provide() {
    // The adapter provider is asked on each call, so whether one adapter is reused depends on how
    // that provider behaves; a null service throws.
    return Preconditions.checkNotNull(this.module.createService(this.restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelApi> create(NetworkModule module, Provider<RestAdapter> restAdapterProvider) {
    return new ServiceFactory(module, restAdapterProvider);
  }
}
