/*
 * Exposes NetworkModule.createRequestInterceptor as a Dagger factory: get forwards to provide,
 * which asks the module for a new interceptor on every call and throws with a fixed message if the
 * module returns null.
 */
package com.ralvaren.android;

import retrofit.RequestInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RequestInterceptorFactory implements Factory {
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
    return Preconditions.checkNotNull(this.module.createRequestInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestInterceptor> create(NetworkModule module) {
    return new RequestInterceptorFactory(module);
  }
}
