package com.ralvaren.android.ui.campaigns;

import unnamed.acs;
import unnamed.aho;

public final class CampaignFragmentInjector implements acs<CampaignMessageListFragment> {
    private static final boolean $assertionsOff;
    private final aho<CampaignMessagePresenter> provider;

    public CampaignFragmentInjector(final aho<CampaignMessagePresenter> provider) {
        // $assertionsOff is always true, so a null provider is accepted here and surfaces only
        // when a() calls b().
        if (!CampaignFragmentInjector.$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public static acs<CampaignMessageListFragment> create(final aho<CampaignMessagePresenter> presenter) {
        return new CampaignFragmentInjector(presenter);
    }

    @Override
	public void a(final CampaignMessageListFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites any presenter the fragment already holds.
        instance.presenter = this.provider.b();
    }

    static {
        $assertionsOff = true;
    }
}
