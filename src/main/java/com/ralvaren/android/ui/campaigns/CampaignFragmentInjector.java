/*
 * Fills the presenter field of a campaign message list fragment from a provider. create() and the
 * constructor only store that provider, and each injectMembers() call asks it for a presenter.
 */
package com.ralvaren.android.ui.campaigns;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CampaignFragmentInjector implements MembersInjector<CampaignMessageListFragment> {
    private static final boolean $assertionsOff;
    private final Provider<CampaignMessagePresenter> provider;

    public CampaignFragmentInjector(final Provider<CampaignMessagePresenter> provider) {
        // $assertionsOff is always true, so a null provider is accepted here and surfaces only
        // when injectMembers() calls get().
        if (!CampaignFragmentInjector.$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public static MembersInjector<CampaignMessageListFragment> create(final Provider<CampaignMessagePresenter> presenter) {
        return new CampaignFragmentInjector(presenter);
    }

    @Override
	public void injectMembers(final CampaignMessageListFragment instance) {
        // A null fragment is refused before the provider is touched, so no presenter is requested
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on every call, so whether fragments share a presenter depends on the
        // provider.
        instance.presenter = this.provider.get();
    }

    static {
        $assertionsOff = true;
    }
}
