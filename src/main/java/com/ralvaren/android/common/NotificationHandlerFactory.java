package com.ralvaren.android.common;

import com.ralvaren.android.NotificationHelper;

import unnamed.acu;
import unnamed.aho;

/**
 * Builds a new NotificationHandler on each b() call from the two providers.
 */
public final class NotificationHandlerFactory implements acu<NotificationHandler> {
  private final aho<AppPreferences> storeProvider;
  private final aho<NotificationHelper> dispatcherProvider;

  public NotificationHandlerFactory(
      aho<AppPreferences> storeProvider,
      aho<NotificationHelper> dispatcherProvider) {
    // Both checks run only with assertions enabled; otherwise a null provider fails at b().
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NotificationHandler b() {
    return new NotificationHandler(
        storeProvider.b(), dispatcherProvider.b());
  }

  public static acu<NotificationHandler> create(
      aho<AppPreferences> storeProvider,
      aho<NotificationHelper> dispatcherProvider) {
    return new NotificationHandlerFactory(
        storeProvider, dispatcherProvider);
  }
}
