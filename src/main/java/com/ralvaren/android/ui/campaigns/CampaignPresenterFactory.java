/*
 * Builds campaign message presenters. Each get() pulls a HotelRepository from the stored provider
 * and passes it to the presenter's constructor. It then hands the new object to the stored members
 * injector for field injection before returning it. create() and the constructor just keep the two
 * collaborators.
 */
package com.ralvaren.android.ui.campaigns;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import unnamed.HotelRepository;

public final class CampaignPresenterFactory implements Factory<CampaignMessagePresenter> {
    private static final boolean $assertionsOff;
    private final MembersInjector<CampaignMessagePresenter> membersInjector;
    private final Provider<HotelRepository> provider;

    public CampaignPresenterFactory(final MembersInjector<CampaignMessagePresenter> membersInjector, final Provider<HotelRepository> provider) {
        // Both checks are skipped because $assertionsOff is set to true in the static block, so
        // null arguments are stored and fail only inside get().
        if (!CampaignPresenterFactory.$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!CampaignPresenterFactory.$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public CampaignMessagePresenter get() {
        // Constructor arguments come first; the members injector then fills fields on the new
        // instance through MembersInjectors.injectMembers.
        return MembersInjectors.injectMembers(this.membersInjector, new CampaignMessagePresenter(this.provider.get()));
    }

    public static Factory<CampaignMessagePresenter> create(final MembersInjector<CampaignMessagePresenter> membersInjector, final Provider<HotelRepository> provider) {
        return new CampaignPresenterFactory(membersInjector, provider);
    }

    static {
        $assertionsOff = true;
    }
}
