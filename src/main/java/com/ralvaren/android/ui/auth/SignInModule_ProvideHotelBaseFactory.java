/*
 * Wraps SignInModule.provideHotelBase as a Dagger factory. Each get call fetches a Context from
 * its provider, asks the module for a hotel and throws if the result is null. This means an
 * injected hotel obtained through this factory is never null.
 */
package com.ralvaren.android.ui.auth;

import android.content.Context;

import com.ralvaren.android.models.HotelBase;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SignInModule_ProvideHotelBaseFactory implements Factory<HotelBase> {
  private final SignInModule module;
  private final Provider<Context> contextProvider;

  public SignInModule_ProvideHotelBaseFactory(SignInModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override 
  public HotelBase get() {
    // A null from the module fails here at injection time instead of leaving a null hotel in the
    // injected fields.
    return Preconditions.checkNotNull(
        module.provideHotelBase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HotelBase> create(SignInModule module, Provider<Context> contextProvider) {
    return new com.ralvaren.android.ui.auth.SignInModule_ProvideHotelBaseFactory(module, contextProvider);
  }
}
