package com.ralvaren.android.ws;

import android.os.Handler;

import com.google.gson.Gson;
import com.ralvaren.android.common.AppPreferences;
import com.squareup.okhttp.OkHttpClient;

import unnamed.acu;
import de.greenrobot.event.EventBus;
import unnamed.aho;

/**
 * Provider-backed factory. Each b() call builds a new SocketManager from the current values of the
 * five providers.
 */
public final class SocketManagerFactory implements acu<SocketManager> {
  private final aho<Gson> configProvider;

  private final aho<OkHttpClient> packageProvider;

  private final aho<EventBus> eventBusProvider;

  private final aho<Handler> handlerProvider;

  private final aho<AppPreferences> configStoreProvider;

  /**
   * Each provider is checked with assert, so the null checks run only when assertions are enabled.
   * Without them, a null provider shows up later in createClient.
   */
  public SocketManagerFactory(aho<Gson> configProvider,
      aho<OkHttpClient> packageProvider,
      aho<EventBus> eventBusProvider, aho<Handler> handlerProvider,
      aho<AppPreferences> configStoreProvider) {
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
  public SocketManager b() {
    return createClient();
  }

  /**
   * Arguments are passed in the order the SocketManager constructor expects them.
   */
  public SocketManager createClient() {
    return new SocketManager(
        configProvider.b(), packageProvider.b(), eventBusProvider.b(), handlerProvider.b(),
        configStoreProvider.b());
  }

  public static acu<SocketManager> create(
      aho<Gson> configProvider,
      aho<OkHttpClient> packageProvider,
      aho<EventBus> eventBusProvider, aho<Handler> handlerProvider,
      aho<AppPreferences> configStoreProvider) {
    return new SocketManagerFactory(
        configProvider, packageProvider, eventBusProvider, handlerProvider, configStoreProvider);
  }
}
