/*
 * Dagger-style factory that builds the ApiClientFactory by taking an OkHttpClient, a
 * RequestInterceptor and a Gson from three providers and handing them to
 * NetworkModule.createApiClient. Each get call goes through provide, so every call asks each
 * provider again and creates a new ApiClientFactory; nothing is cached here.
 */
package com.ralvaren.android;

import retrofit.RequestInterceptor;

import com.squareup.okhttp.OkHttpClient;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiClientFactory2 implements Factory {
  private final NetworkModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<RequestInterceptor> interceptorProvider;
  private final Provider<Gson> gsonProvider;

  @Override
  public Object get() {
    return provide();
  }

  public ApiClientFactory2(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Gson> gsonProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later, in provide.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public ApiClientFactory provide() {
    // Providers are read left to right: client, then interceptor, then Gson. A null from the
    // module becomes a NullPointerException with this message instead of reaching the object
    // graph.
    return Preconditions.checkNotNull(this.module.createApiClient(this.clientProvider.get(), this.interceptorProvider.get(), this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiClientFactory> create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<RequestInterceptor> interceptorProvider, Provider<Gson> gsonProvider) {
    return new ApiClientFactory2(module, clientProvider, interceptorProvider, gsonProvider);
  }
}
