/*
 * Wraps NetworkModule.createGson as a Dagger factory: get and provide both call the module each
 * time, so each request yields a fresh Gson, and a null return throws instead of being passed on.
 */
package com.ralvaren.android;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies the Gson from NetworkModule.createGson.
 */
public final class GsonFactory implements Factory {
  private final NetworkModule module;

  @Override
  public Object get() {
    return provide();
  }

  public GsonFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  public Gson provide() {
    return Preconditions.checkNotNull(this.module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(NetworkModule module) {
    return new GsonFactory(module);
  }
}
