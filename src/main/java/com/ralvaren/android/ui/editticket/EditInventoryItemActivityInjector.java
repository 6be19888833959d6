/*
 * Fills an edit-inventory-item activity's propertyBranding and presenter fields from providers
 * kept since construction; the presenter here is an EditTicketFormController.
 */
package com.ralvaren.android.ui.editticket;

import com.ralvaren.android.theme.PropertyBranding;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditInventoryItemActivityInjector implements MembersInjector<EditInventoryItemActivity> {
    private static final boolean $assertionsOff;
    private final Provider<PropertyBranding> brandingProvider;
    private final Provider<EditTicketFormController> presenterProvider;

    public EditInventoryItemActivityInjector(final Provider<PropertyBranding> brandingProvider, final Provider<EditTicketFormController> presenterProvider) {
        // These null checks never run because $assertionsOff is always true, so a null provider
        // fails only when injectMembers() is called.
        if (!EditInventoryItemActivityInjector.$assertionsOff && brandingProvider == null) {
            throw new AssertionError();
        }
        this.brandingProvider = brandingProvider;
        if (!EditInventoryItemActivityInjector.$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    /**
     * create() only forwards both providers to the constructor in the same order.
     */
    public static MembersInjector<EditInventoryItemActivity> create(final Provider<PropertyBranding> propertyBranding, final Provider<EditTicketFormController> presenter) {
        return new EditInventoryItemActivityInjector(propertyBranding, presenter);
    }

    @Override
	public void injectMembers(final EditInventoryItemActivity instance) {
        // A null target is refused first, so neither provider is queried for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per call, branding before presenter, and the results are
        // assigned straight to package-visible fields of the activity.
        instance.propertyBranding = this.brandingProvider.get();
        instance.presenter = this.presenterProvider.get();
    }

    static {
        $assertionsOff = true;
    }
}
