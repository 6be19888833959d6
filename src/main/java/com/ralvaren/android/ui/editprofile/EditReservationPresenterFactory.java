/*
 * Builds reservation edit presenters. get() fetches a HotelRepository and an AppPreferences from
 * the stored providers and passes them to the presenter's constructor in that order. It then runs
 * the stored members injector on the presenter before returning it. No instance is cached, so each
 * get() call yields a separate presenter.
 */
package com.ralvaren.android.ui.editprofile;

import com.ralvaren.android.common.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import unnamed.HotelRepository;

public final class EditReservationPresenterFactory implements Factory<ReservationEditPresenter> {
    private static final boolean $assertionsOff;
    private final MembersInjector<ReservationEditPresenter> membersInjector;
    private final Provider<HotelRepository> dataProvider;
    private final Provider<AppPreferences> commonServicesProvider;

    public EditReservationPresenterFactory(final MembersInjector<ReservationEditPresenter> membersInjector, final Provider<HotelRepository> dataProvider, final Provider<AppPreferences> commonServicesProvider) {
        // The three checks never run, since $assertionsOff is fixed to true. A null collaborator
        // is kept and first fails when get() dereferences it.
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

    public ReservationEditPresenter get() {
        // Each get() asks both providers again and builds a new presenter, then injects its fields
        // through MembersInjectors.injectMembers.
        return MembersInjectors.injectMembers(this.membersInjector, new ReservationEditPresenter(this.dataProvider.get(), this.commonServicesProvider.get()));
    }

    /**
     * Static shortcut to the constructor with the same argument order.
     */
    public static Factory<ReservationEditPresenter> create(final MembersInjector<ReservationEditPresenter> membersInjector, final Provider<HotelRepository> dataProvider, final Provider<AppPreferences> commonServicesProvider) {
        return new EditReservationPresenterFactory(membersInjector, dataProvider, commonServicesProvider);
    }

    static {
        $assertionsOff = true;
    }
}
