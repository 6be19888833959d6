package com.ralvaren.android;

import retrofit.RequestInterceptor;

import unnamed.NullChecks;
import unnamed.ProviderFactory;

/**
 * Supplies the RequestInterceptor from NetworkModule.createRequestInterceptor.
 */
public final class RequestInterceptorFactory implements ProviderFactory {
  private final NetworkModule module;

  @Override
  public Object get() {
    return provide();
  }

  public RequestInterceptorFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  public RequestInterceptor provide() {
    // Each call returns a new interceptor; a null result throws.
    return NullChecks.checkNotNull(this.module.createRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderFactory<RequestInterceptor> create(NetworkModule module) {
    return new RequestInterceptorFactory(module);
  }
}
