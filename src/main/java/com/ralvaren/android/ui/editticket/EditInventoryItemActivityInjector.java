package com.ralvaren.android.ui.editticket;

import com.ralvaren.android.theme.PropertyBranding;

import unnamed.acs;
import unnamed.aho;

public final class EditInventoryItemActivityInjector implements acs<EditInventoryItemActivity> {
    private static final boolean $assertionsOff;
    private final aho<PropertyBranding> brandingProvider;
    private final aho<EditTicketFormController> presenterProvider;

    public EditInventoryItemActivityInjector(final aho<PropertyBranding> brandingProvider, final aho<EditTicketFormController> presenterProvider) {
        // These null checks never run because $assertionsOff is always true, so a null provider
        // fails only when a() is called.
        if (!EditInventoryItemActivityInjector.$assertionsOff && brandingProvider == null) {
            throw new AssertionError();
        }
        this.brandingProvider = brandingProvider;
        if (!EditInventoryItemActivityInjector.$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static acs<EditInventoryItemActivity> create(final aho<PropertyBranding> propertyBranding, final aho<EditTicketFormController> presenter) {
        return new EditInventoryItemActivityInjector(propertyBranding, presenter);
    }

    @Override
	public void a(final EditInventoryItemActivity instance) {
        // Rejects a null target before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Branding is set first, then the EditTicketFormController from presenterProvider.
        instance.propertyBranding = this.brandingProvider.b();
        instance.presenter = this.presenterProvider.b();
    }

    static {
        $assertionsOff = true;
    }
}
