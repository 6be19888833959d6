package com.ralvaren.android.fragments;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.theme.PropertyBranding;

import unnamed.DependencyProvider;
import dagger.MembersInjector;

/**
 * Fills the three injected fields of AccessFragment from their providers.
 */
public final class AccessFragmentMembersInjector implements MembersInjector<AccessFragment> {
  private final DependencyProvider<BrandingProvider> appComponentProvider;
  private final DependencyProvider<AppPreferences> settingsProvider;
  private final DependencyProvider<PropertyBranding> propertyBrandingProvider;

  public AccessFragmentMembersInjector(DependencyProvider<BrandingProvider> appComponentProvider, DependencyProvider<AppPreferences> settingsProvider, DependencyProvider<PropertyBranding> propertyBrandingProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert appComponentProvider != null;
    this.appComponentProvider = appComponentProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert propertyBrandingProvider != null;
    this.propertyBrandingProvider = propertyBrandingProvider;
  }

  @Override
  public void injectMembers(AccessFragment instance) {
    if (instance == null) {
      // A null target fails fast here, before any provider is called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are read on each injection, so each instance gets whatever get returns at that
    // time.
    instance.appComponent = appComponentProvider.get();
    instance.session = settingsProvider.get();
    instance.branding = propertyBrandingProvider.get();
  }

  public static MembersInjector<AccessFragment> create(DependencyProvider<BrandingProvider> appComponentProvider, DependencyProvider<AppPreferences> settingsProvider, DependencyProvider<PropertyBranding> propertyBrandingProvider) {
    return new AccessFragmentMembersInjector(appComponentProvider, settingsProvider, propertyBrandingProvider) ;
  }
}
