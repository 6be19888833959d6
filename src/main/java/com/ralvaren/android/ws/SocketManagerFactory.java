/*
 * Supplies SocketManager instances to dependency injection by implementing Factory over five
 * providers. The constructor and the static create take the same providers, and get simply
 * delegates to createClient. No instance is cached, so every request yields a separate manager
 * with its own cloned HTTP client and executors.
 */
package com.ralvaren.android.ws;

import android.os.Handler;

import com.google.gson.Gson;
import com.ralvaren.android.common.AppPreferences;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Provider-backed factory. Each get() call builds a new SocketManager from the current values of the
 * five providers.
 */
public final class SocketManagerFactory implements Factory<SocketManager> {
  /**
   * Supplies the Gson instance despite its name.
   */
  private final Provider<Gson> configProvider;

  /**
   * Supplies the OkHttpClient that each new manager clones.
   */
  private final Provider<OkHttpClient> packageProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Handler> handlerProvider;

  private final Provider<AppPreferences> configStoreProvider;

  public SocketManagerFactory(Provider<Gson> configProvider,
      Provider<OkHttpClient> packageProvider,
      Provider<EventBus> eventBusProvider, Provider<Handler> handlerProvider,
      Provider<AppPreferences> configStoreProvider) {
    // These checks run only with JVM assertions enabled; otherwise a null provider is stored and
    // fails at the first get.
    assert configProvider != null;
    this.configProvider = configProvider;
    assert packageProvider != null;
    this.packageProvider = packageProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert configStoreProvider != null;
    this.configStoreProvider = configStoreProvider;
  }

  @Override
  public SocketManager get() {
    // Delegates without caching, so two injections receive two independent managers.
    return createClient();
  }

  public SocketManager createClient() {
    return new SocketManager(
        configProvider.get(), packageProvider.get(), eventBusProvider.get(), handlerProvider.get(),
        configStoreProvider.get());
  }

  /**
   * Static entry point returning the instance typed as the Factory interface.
   */
  public static Factory<SocketManager> create(
      Provider<Gson> configProvider,
      Provider<OkHttpClient> packageProvider,
      Provider<EventBus> eventBusProvider, Provider<Handler> handlerProvider,
      Provider<AppPreferences> configStoreProvider) {
    return new SocketManagerFactory(
        configProvider, packageProvider, eventBusProvider, handlerProvider, configStoreProvider);
  }
}
