/*
 * Hands a FacilityGroupFragment its BrandingProvider: the Provider captured at construction is
 * asked for a value on each injectMembers call, and the result is written to the fragment's
 * sessionProvider field.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.BrandingProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FacilityGroupFragmentMembersInjector implements MembersInjector<FacilityGroupFragment> {
    private static final boolean assertionsDisabled;
    private final Provider<BrandingProvider> dependencyProvider;

    public FacilityGroupFragmentMembersInjector(Provider<BrandingProvider> brandingProvider) {
        // With assertionsDisabled fixed at true by the static block, this check is skipped and the
        // argument is kept as given.
        if (!assertionsDisabled && brandingProvider == null) {
            throw new AssertionError();
        }
        this.dependencyProvider = brandingProvider;
    }

    static {
        assertionsDisabled = true;
    }

    public static MembersInjector<FacilityGroupFragment> create(Provider<BrandingProvider> brandingProvider) {
        return new FacilityGroupFragmentMembersInjector(brandingProvider);
    }

    @Override
    public void injectMembers(FacilityGroupFragment facilityGroupFragment) {
        if (facilityGroupFragment != null) {
            // get() runs once per injected fragment, so the instance each fragment sees depends on
            // how the provider is bound.
            facilityGroupFragment.sessionProvider = this.dependencyProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
