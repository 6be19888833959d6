package com.ralvaren.android.ui.editprofile;

import com.ralvaren.android.common.AppPreferences;

import unnamed.acs;
import unnamed.acu;
import unnamed.acv;
import unnamed.aho;
import unnamed.HotelRepository;

/**
 * Creates a ReservationEditPresenter from the repository and AppPreferences providers, then
 * applies the members injector.
 */
public final class EditReservationPresenterFactory implements acu {
    private static final boolean $assertionsOff;
    private final acs<ReservationEditPresenter> membersInjector;
    private final aho<HotelRepository> dataProvider;
    private final aho<AppPreferences> commonServicesProvider;

    public EditReservationPresenterFactory(final acs<ReservationEditPresenter> membersInjector, final aho<HotelRepository> dataProvider, final aho<AppPreferences> commonServicesProvider) {
        // All three null checks are disabled, because $assertionsOff is always true.
        if (!EditReservationPresenterFactory.$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!EditReservationPresenterFactory.$assertionsOff && dataProvider == null) {
            throw new AssertionError();
        }
        this.dataProvider = dataProvider;
        if (!EditReservationPresenterFactory.$assertionsOff && commonServicesProvider == null) {
            throw new AssertionError();
        }
        this.commonServicesProvider = commonServicesProvider;
    }

    @Override
    public Object b() {
        // Untyped entry point that delegates to get().
        return get();
    }

    public ReservationEditPresenter get() {
        // Each get() asks both providers again and builds a new presenter, then injects its fields
        // through acv.a.
        return acv.a(this.membersInjector, new ReservationEditPresenter(this.dataProvider.b(), this.commonServicesProvider.b()));
    }

    public static acu<ReservationEditPresenter> create(final acs<ReservationEditPresenter> membersInjector, final aho<HotelRepository> dataProvider, final aho<AppPreferences> commonServicesProvider) {
        return new EditReservationPresenterFactory(membersInjector, dataProvider, commonServicesProvider);
    }

    static {
        $assertionsOff = true;
    }
}
