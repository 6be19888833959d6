/*
 * Supplies an InventoryFragment's two dependencies: the constructor keeps a BrandingProvider
 * Provider and a HotelRepository Provider, and each injectMembers call asks both for a value and
 * writes them into sessionProvider and inventoryRepository.
 */
package com.ralvaren.android.fragments;

import com.ralvaren.android.common.BrandingProvider;

import dagger.MembersInjector;
import javax.inject.Provider;
import unnamed.HotelRepository;

public final class InventoryFragmentMembersInjector implements MembersInjector<InventoryFragment> {
    private static final boolean assertionsDisabled;
    private final Provider<BrandingProvider> dependencyProvider;
    private final Provider<HotelRepository> inventoryRepositoryProvider;

    public InventoryFragmentMembersInjector(Provider<BrandingProvider> brandingProvider,
            Provider<HotelRepository> repositoryProvider) {
        // assertionsDisabled is fixed at true, so neither this guard nor the one for the
        // repository provider ever throws.
        if (!assertionsDisabled && brandingProvider == null) {
            throw new AssertionError();
        }
        this.dependencyProvider = brandingProvider;
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.inventoryRepositoryProvider = repositoryProvider;
    }

    static {
        assertionsDisabled = true;
    }

    public static MembersInjector<InventoryFragment> create(Provider<BrandingProvider> brandingProvider,
            Provider<HotelRepository> repositoryProvider) {
        // Argument order is branding first, repository second, matching the constructor.
        return new InventoryFragmentMembersInjector(brandingProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(InventoryFragment inventoryFragment) {
        if (inventoryFragment != null) {
            inventoryFragment.sessionProvider = this.dependencyProvider.get();
            // The repository is assigned after sessionProvider; both are set before returning, so
            // a caller never sees only one of them filled.
            inventoryFragment.inventoryRepository = this.inventoryRepositoryProvider.get();
            return;
        }
        // A null fragment gets this exception and no provider is asked for a value.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
