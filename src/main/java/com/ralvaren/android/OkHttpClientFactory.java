/*
 * Adapts NetworkModule.createHttpClient to Dagger's Factory. Each get or provide call asks the
 * module again, so every call builds a new OkHttpClient with its own interceptor and pins, and a
 * null result throws instead of being injected.
 */
package com.ralvaren.android;

import com.squareup.okhttp.OkHttpClient;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the OkHttpClient from NetworkModule.createHttpClient.
 */
public final class OkHttpClientFactory implements Factory {
  private final NetworkModule module;

  @Override
  public Object get() {
    return provide();
  }

  public OkHttpClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  public OkHttpClient provide() {
    return Preconditions.checkNotNull(this.module.createHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new OkHttpClientFactory(module);
  }
}
