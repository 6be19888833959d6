package com.ralvaren.android.common;

import com.ralvaren.android.NotificationHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NotificationHandler on each get() call from the two providers.
 */
public final class NotificationHandlerFactory implements Factory<NotificationHandler> {
  private final Provider<AppPreferences> storeProvider;
  private final Provider<NotificationHelper> dispatcherProvider;

  public NotificationHandlerFactory(
      Provider<AppPreferences> storeProvider,
      Provider<NotificationHelper> dispatcherProvider) {
    // Both checks run only with assertions enabled; otherwise a null provider fails at get().
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public NotificationHandler get() {
    return new NotificationHandler(
        storeProvider.get(), dispatcherProvider.get());
  }

  public static Factory<NotificationHandler> create(
      Provider<AppPreferences> storeProvider,
      Provider<NotificationHelper> dispatcherProvider) {
    return new NotificationHandlerFactory(
        storeProvider, dispatcherProvider);
  }
}
