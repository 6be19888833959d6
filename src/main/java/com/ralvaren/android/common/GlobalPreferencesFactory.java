package com.ralvaren.android.common;

import android.content.Context;

import unnamed.acu;
import unnamed.aho;

/**
 * Builds a new GlobalPreferences on each b() call from the Context supplied by the provider.
 */
public final class GlobalPreferencesFactory implements acu<GlobalPreferences> {
  private final aho<Context> contextProvider;

  public GlobalPreferencesFactory(aho<Context> contextProvider) {
    // Runs only when assertions are enabled; otherwise a null provider fails later, in b().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GlobalPreferences b() {
    return new GlobalPreferences(contextProvider.b());
  }

  public static acu<GlobalPreferences> create(aho<Context> contextProvider) {
    return new GlobalPreferencesFactory(contextProvider);
  }
}
