/*
 * Sets the propertyBranding field of a GalleryActivity from a PropertyBranding provider fixed at
 * construction; create just forwards to the constructor, and every injectMembers call asks the
 * provider again.
 */
package com.ralvaren.android.activities;

import com.ralvaren.android.theme.PropertyBranding;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GalleryActivityMembersInjector implements MembersInjector<GalleryActivity> {
    private final Provider<PropertyBranding> propertyBrandingProvider;

    public GalleryActivityMembersInjector(Provider<PropertyBranding> propertyBrandingProvider) {
        // The assert only runs when Java assertions are enabled; otherwise a null provider is
        // stored and fails only when injectMembers calls get.
        assert propertyBrandingProvider != null;
        this.propertyBrandingProvider = propertyBrandingProvider;
    }

    public static MembersInjector<GalleryActivity> create(
            Provider<PropertyBranding> propertyBrandingProvider) {
        return new GalleryActivityMembersInjector(propertyBrandingProvider);
    }

    @Override
    public void injectMembers(GalleryActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.propertyBranding = propertyBrandingProvider.get();
    }
}
