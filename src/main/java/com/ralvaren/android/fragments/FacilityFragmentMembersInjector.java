/*
 * Supplies a FacilityFragment's BrandingProvider dependency: create or the constructor keeps a
 * Provider, and each injectMembers call takes one value from it and stores it in the fragment's
 * sessionProvider field.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.BrandingProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FacilityFragmentMembersInjector implements MembersInjector<FacilityFragment> {
    private static final boolean assertionsDisabled;
    private final Provider<BrandingProvider> dependencyProvider;

    public FacilityFragmentMembersInjector(Provider<BrandingProvider> brandingProvider) {
        // The static block fixes assertionsDisabled at true, so this guard never throws and the
        // provider is stored as passed.
        if (!assertionsDisabled && brandingProvider == null) {
            throw new AssertionError();
        }
        this.dependencyProvider = brandingProvider;
    }

    static {
        assertionsDisabled = true;
    }

    public static MembersInjector<FacilityFragment> create(Provider<BrandingProvider> brandingProvider) {
        return new FacilityFragmentMembersInjector(brandingProvider);
    }

    @Override
    public void injectMembers(FacilityFragment facilityFragment) {
        if (facilityFragment != null) {
            facilityFragment.sessionProvider = this.dependencyProvider.get();
            return;
        }
        // Reached only for a null target; a non-null fragment returns right after the assignment.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
