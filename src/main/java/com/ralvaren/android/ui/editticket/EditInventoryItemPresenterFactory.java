package com.ralvaren.android.ui.editticket;

import com.ralvaren.android.common.AppPreferences;

import unnamed.acs;
import unnamed.acu;
import unnamed.acv;
import unnamed.aho;
import unnamed.HotelRepository;

/**
 * Creates an EditTicketFormController from the repository and AppPreferences providers, then
 * applies the members injector.
 */
public final class EditInventoryItemPresenterFactory implements acu {
    private static final boolean $assertionsOff;
    private final acs<EditTicketFormController> membersInjector;
    private final aho<HotelRepository> dataProvider;
    private final aho<AppPreferences> commonServicesProvider;

    public EditInventoryItemPresenterFactory(final acs<EditTicketFormController> membersInjector, final aho<HotelRepository> dataProvider, final aho<AppPreferences> commonServicesProvider) {
        // All three null checks are disabled, because $assertionsOff is always true.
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

    @Override
    public Object b() {
        // Untyped entry point that delegates to get().
        return get();
    }

    public EditTicketFormController get() {
        // Each call asks both providers again and builds a new controller before field injection.
        return acv.a(this.membersInjector, new EditTicketFormController(this.dataProvider.b(), this.commonServicesProvider.b()));
    }

    public static acu<EditTicketFormController> create(final acs<EditTicketFormController> membersInjector, final aho<HotelRepository> dataProvider, final aho<AppPreferences> commonServicesProvider) {
        return new EditInventoryItemPresenterFactory(membersInjector, dataProvider, commonServicesProvider);
    }

    static {
        $assertionsOff = true;
    }
}
