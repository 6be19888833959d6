/*
 * Dagger members injector for AccessFragment: the constructor stores three providers, and
 * injectMembers takes one value from each and writes it straight into the fragment's fields, so
 * those fields must stay visible to this package. The BrandingProvider goes to appComponent, the
 * AppPreferences to session, and the PropertyBranding to branding. The static create factory only
 * wraps the constructor.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.theme.PropertyBranding;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class AccessFragmentMembersInjector implements MembersInjector<AccessFragment> {
  private final Provider<BrandingProvider> appComponentProvider;
  private final Provider<AppPreferences> settingsProvider;
  private final Provider<PropertyBranding> propertyBrandingProvider;

  public AccessFragmentMembersInjector(Provider<BrandingProvider> appComponentProvider, Provider<AppPreferences> settingsProvider, Provider<PropertyBranding> propertyBrandingProvider) {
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
    // Rejects null with an explicit message before any provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appComponent = appComponentProvider.get();
    instance.session = settingsProvider.get();
    instance.branding = propertyBrandingProvider.get();
  }

  public static MembersInjector<AccessFragment> create(Provider<BrandingProvider> appComponentProvider, Provider<AppPreferences> settingsProvider, Provider<PropertyBranding> propertyBrandingProvider) {
    return new AccessFragmentMembersInjector(appComponentProvider, settingsProvider, propertyBrandingProvider) ;
  }
}
