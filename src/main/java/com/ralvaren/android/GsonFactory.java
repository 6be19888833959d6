package com.ralvaren.android;

import unnamed.JsonConverter;
import unnamed.NullChecks;
import unnamed.ProviderFactory;

/**
 * Supplies the JsonConverter from NetworkModule.createGson.
 */
public final class GsonFactory implements ProviderFactory {
  private final NetworkModule module;

  @Override
  public Object get() {
    return provide();
  }

  public GsonFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  public JsonConverter provide() {
    // Each call builds a new converter; a null result throws.
    return NullChecks.checkNotNull(this.module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProviderFactory<JsonConverter> create(NetworkModule module) {
    return new GsonFactory(module);
  }
}
