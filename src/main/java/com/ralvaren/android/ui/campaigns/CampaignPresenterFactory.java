package com.ralvaren.android.ui.campaigns;

import unnamed.acs;
import unnamed.acu;
import unnamed.acv;
import unnamed.aho;
import unnamed.HotelRepository;

/**
 * Builds a CampaignMessagePresenter from the repository provider, then runs the members injector
 * on it before handing it out.
 */
public final class CampaignPresenterFactory implements acu {
    private static final boolean $assertionsOff;
    private final acs<CampaignMessagePresenter> membersInjector;
    private final aho<HotelRepository> provider;

    public CampaignPresenterFactory(final acs<CampaignMessagePresenter> membersInjector, final aho<HotelRepository> provider) {
        // Both null checks are skipped because $assertionsOff is always true.
        if (!CampaignPresenterFactory.$assertionsOff && membersInjector == null) {
            throw new AssertionError();
        }
        this.membersInjector = membersInjector;
        if (!CampaignPresenterFactory.$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public Object b() {
        // b() is the untyped entry point and simply delegates to get().
        return get();
    }

    public CampaignMessagePresenter get() {
        // Constructor arguments come first; the members injector then fills fields on the new
        // instance through acv.a.
        return acv.a(this.membersInjector, new CampaignMessagePresenter(this.provider.b()));
    }

    public static acu<CampaignMessagePresenter> create(final acs<CampaignMessagePresenter> membersInjector, final aho<HotelRepository> provider) {
        return new CampaignPresenterFactory(membersInjector, provider);
    }

    static {
        $assertionsOff = true;
    }
}
