package com.ralvaren.android;

import retrofit.RestAdapter;

import unnamed.NullChecks;
import unnamed.ProviderFactory;
import unnamed.ValueProvider;

/**
 * Supplies HotelApi by letting NetworkModule create it from the provided RestAdapter.
 */
public final class ServiceFactory implements ProviderFactory {
  private final NetworkModule module;
  private final ValueProvider<RestAdapter> restAdapterProvider;

  @Override
  public Object get() {
    return provide();
  }

  public ServiceFactory(NetworkModule module, ValueProvider<RestAdapter> restAdapterProvider) {
    assert module != null;
    this.module = module;
    assert restAdapterProvider != null;
    this.restAdapterProvider = restAdapterProvider;
  }

  public HotelApi provide() {
    // Each call builds a new service from the adapter the provider returns; a null result throws.
    return NullChecks.checkNotNull(this.module.createService(this.restAdapterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderFactory<HotelApi> create(NetworkModule module, ValueProvider<RestAdapter> restAdapterProvider) {
    return new ServiceFactory(module, restAdapterProvider);
  }
}
