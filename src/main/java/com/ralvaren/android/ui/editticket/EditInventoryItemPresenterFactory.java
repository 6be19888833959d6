/*
 * Creates EditTicketFormController instances for the edit-inventory-item screen. The constructor
 * stores a members injector and two providers, and get() wires them together on demand.
 */
package com.ralvaren.android.ui.editticket;

import com.ralvaren.android.common.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import unnamed.HotelRepository;

public final class EditInventoryItemPresenterFactory implements Factory<EditTicketFormController> {
    private static final boolean $assertionsOff;
    private final MembersInjector<EditTicketFormController> membersInjector;
    private final Provider<HotelRepository> dataProvider;
    private final Provider<AppPreferences> commonServicesProvider;

    public EditInventoryItemPresenterFactory(final MembersInjector<EditTicketFormController> membersInjector, final Provider<HotelRepository> dataProvider, final Provider<AppPreferences> commonServicesProvider) {
        // These checks are skipped because $assertionsOff is always true, so null arguments are
        // not caught here.
        if (!EditInventoryItemPresenterFactory.$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!EditInventoryItemPresenterFactory.$assertionsOff && dataProvider == null) {
            throw new AssertionError();
        }
        this.dataProvider = dataProvider;
        if (!EditInventoryItemPresenterFactory.$assertionsOff && commonServicesProvider == null) {
            throw new AssertionError();
        }
        this.commonServicesProvider = commonServicesProvider;
    }

    /**
     * Each call builds a fresh controller. HotelRepository and AppPreferences are fetched and
     * passed to its constructor, then MembersInjectors.injectMembers lets the stored injector fill
     * its fields and returns the same instance.
     */
    public EditTicketFormController get() {
        return MembersInjectors.injectMembers(this.membersInjector, new EditTicketFormController(this.dataProvider.get(), this.commonServicesProvider.get()));
    }

    /**
     * Static factory taking the same parameters as the constructor.
     */
    public static Factory<EditTicketFormController> create(final MembersInjector<EditTicketFormController> membersInjector, final Provider<HotelRepository> dataProvider, final Provider<AppPreferences> commonServicesProvider) {
        return new EditInventoryItemPresenterFactory(membersInjector, dataProvider, commonServicesProvider);
    }

    static {
        $assertionsOff = true;
    }
}
