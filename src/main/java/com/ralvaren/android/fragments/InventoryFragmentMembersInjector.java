package com.ralvaren.android.fragments;

import com.ralvaren.android.common.BrandingProvider;

import unnamed.FieldInjector;
import unnamed.HotelRepository;
import unnamed.InstanceProvider;

public final class InventoryFragmentMembersInjector implements FieldInjector<InventoryFragment> {
    private static final boolean assertionsDisabled;
    private final InstanceProvider<BrandingProvider> dependencyProvider;
    private final InstanceProvider<HotelRepository> inventoryRepositoryProvider;

    public InventoryFragmentMembersInjector(InstanceProvider<BrandingProvider> brandingProvider,
            InstanceProvider<HotelRepository> repositoryProvider) {
        // The static block sets assertionsDisabled to true, so neither null check runs.
        if (!assertionsDisabled && brandingProvider == null) {
            throw new AssertionError();
        }
        this.dependencyProvider = brandingProvider;
        // With the checks skipped, a null provider surfaces only when injectMembers calls get().
        if (!assertionsDisabled && repositoryProvider == null) {
            throw new AssertionError();
        }
        this.inventoryRepositoryProvider = repositoryProvider;
    }

    static {
        assertionsDisabled = true;
    }

    public static FieldInjector<InventoryFragment> create(InstanceProvider<BrandingProvider> brandingProvider,
            InstanceProvider<HotelRepository> repositoryProvider) {
        return new InventoryFragmentMembersInjector(brandingProvider, repositoryProvider);
    }

    @Override
    public void injectMembers(InventoryFragment inventoryFragment) {
        if (inventoryFragment != null) {
            // Both fields are set before injectMembers returns, and refreshHotel depends on
            // inventoryRepository being present.
            inventoryFragment.sessionProvider = this.dependencyProvider.get();
            inventoryFragment.inventoryRepository = this.inventoryRepositoryProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
