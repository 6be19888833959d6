package com.ralvaren.android.ui.campaigns;

import dagger.MembersInjector;
import javax.inject.Provider;
import unnamed.HotelRepository;

public final class CampaignMessageViewActivityInjector implements MembersInjector<CampaignMessageViewActivity> {
    private static final boolean $assertionsOff;
    private final Provider<HotelRepository> messageProvider;

    public CampaignMessageViewActivityInjector(final Provider<HotelRepository> messageProvider) {
        // With $assertionsOff fixed to true in the static block, this null check never runs, so a
        // null provider is stored and only fails later in injectMembers().
        if (!CampaignMessageViewActivityInjector.$assertionsOff && messageProvider == null) {
            throw new AssertionError();
        }
        this.messageProvider = messageProvider;
    }

    public static MembersInjector<CampaignMessageViewActivity> create(final Provider<HotelRepository> storage) {
        return new CampaignMessageViewActivityInjector(storage);
    }

    @Override
	public void injectMembers(final CampaignMessageViewActivity instance) {
        // Rejects a null target before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider for a fresh value on every injection; whether it is shared depends on
        // the provider.
        instance.storage = this.messageProvider.get();
    }

    static {
        $assertionsOff = true;
    }
}
