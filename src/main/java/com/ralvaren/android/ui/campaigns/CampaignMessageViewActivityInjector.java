package com.ralvaren.android.ui.campaigns;

import unnamed.acs;
import unnamed.aho;
import unnamed.HotelRepository;

public final class CampaignMessageViewActivityInjector implements acs<CampaignMessageViewActivity> {
    private static final boolean $assertionsOff;
    private final aho<HotelRepository> messageProvider;

    public CampaignMessageViewActivityInjector(final aho<HotelRepository> messageProvider) {
        // With $assertionsOff fixed to true in the static block, this null check never runs, so a
        // null provider is stored and only fails later in a().
        if (!CampaignMessageViewActivityInjector.$assertionsOff && messageProvider == null) {
            throw new AssertionError();
        }
        this.messageProvider = messageProvider;
    }

    public static acs<CampaignMessageViewActivity> create(final aho<HotelRepository> storage) {
        return new CampaignMessageViewActivityInjector(storage);
    }

    @Override
	public void a(final CampaignMessageViewActivity instance) {
        // Rejects a null target before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Asks the provider for a fresh value on every injection; whether it is shared depends on
        // the provider.
        instance.storage = this.messageProvider.b();
    }

    static {
        $assertionsOff = true;
    }
}
