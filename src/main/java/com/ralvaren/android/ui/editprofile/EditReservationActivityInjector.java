/*
 * Fills an edit-reservation activity's propertyBranding and presenter fields from two providers
 * held since construction.
 */
package com.ralvaren.android.ui.editprofile;

import com.ralvaren.android.theme.PropertyBranding;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditReservationActivityInjector implements MembersInjector<EditReservationActivity> {
    private static final boolean $assertionsOff;
    private final Provider<PropertyBranding> brandingProvider;
    private final Provider<ReservationEditPresenter> presenterProvider;

    public EditReservationActivityInjector(final Provider<PropertyBranding> brandingProvider, final Provider<ReservationEditPresenter> presenterProvider) {
        // These null checks never run because $assertionsOff is always true, so a null provider
        // fails only when injectMembers() is called.
        if (!EditReservationActivityInjector.$assertionsOff && brandingProvider == null) {
            throw new AssertionError();
        }
        this.brandingProvider = brandingProvider;
        if (!EditReservationActivityInjector.$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    /**
     * create() is a plain static alias for the constructor, with the same argument order.
     */
    public static MembersInjector<EditReservationActivity> create(final Provider<PropertyBranding> propertyBranding, final Provider<ReservationEditPresenter> presenter) {
        return new EditReservationActivityInjector(propertyBranding, presenter);
    }

    @Override
	public void injectMembers(final EditReservationActivity instance) {
        // A null activity is refused before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Branding is set before the presenter. Each provider's get() runs once per
        // injectMembers() call, so repeated injection may hand out new objects, depending on what
        // the providers return.
        instance.propertyBranding = this.brandingProvider.get();
        instance.presenter = this.presenterProvider.get();
    }

    static {
        $assertionsOff = true;
    }
}
