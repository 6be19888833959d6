package com.ralvaren.android.common;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new GlobalPreferences on each get() call from the Context supplied by the provider.
 */
public final class GlobalPreferencesFactory implements Factory<GlobalPreferences> {
  private final Provider<Context> contextProvider;

  public GlobalPreferencesFactory(Provider<Context> contextProvider) {
    // Runs only when assertions are enabled; otherwise a null provider fails later, in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalPreferences get() {
    return new GlobalPreferences(contextProvider.get());
  }

  public static Factory<GlobalPreferences> create(Provider<Context> contextProvider) {
    return new GlobalPreferencesFactory(contextProvider);
  }
}
