package com.ralvaren.android.ui.editprofile;

import com.ralvaren.android.theme.PropertyBranding;

import unnamed.acs;
import unnamed.aho;

public final class EditReservationActivityInjector implements acs<EditReservationActivity> {
    private static final boolean $assertionsOff;
    private final aho<PropertyBranding> brandingProvider;
    private final aho<ReservationEditPresenter> presenterProvider;

    public EditReservationActivityInjector(final aho<PropertyBranding> brandingProvider, final aho<ReservationEditPresenter> presenterProvider) {
        // These null checks never run because $assertionsOff is always true, so a null provider
        // fails only when a() is called.
        if (!EditReservationActivityInjector.$assertionsOff && brandingProvider == null) {
            throw new AssertionError();
        }
        this.brandingProvider = brandingProvider;
        if (!EditReservationActivityInjector.$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static acs<EditReservationActivity> create(final aho<PropertyBranding> propertyBranding, final aho<ReservationEditPresenter> presenter) {
        return new EditReservationActivityInjector(propertyBranding, presenter);
    }

    @Override
	public void a(final EditReservationActivity instance) {
        // Rejects a null target before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Branding is injected before the presenter; each comes from its own provider call on
        // every injection.
        instance.propertyBranding = this.brandingProvider.b();
        instance.presenter = this.presenterProvider.b();
    }

    static {
        $assertionsOff = true;
    }
}
