/*
 * Declares one entry point for each activity or fragment type that takes part in dependency
 * injection. Each method receives an object the caller has already created and returns nothing, so
 * an implementation must hand the dependencies over through that object.
 */
package com.ralvaren.android.activities;

import com.ralvaren.android.fragments.AccessFragment;
import com.ralvaren.android.fragments.FacilityFragment;
import com.ralvaren.android.fragments.FacilityGroupFragment;
import com.ralvaren.android.fragments.MyApartmentFragment;
import com.ralvaren.android.fragments.ServiceFormFragment;
import com.ralvaren.android.fragments.InventoryFragment;
import com.ralvaren.android.ui.hotel.HotelFragment;
import com.ralvaren.android.ui.hotel.HotelFragmentModern;
import com.ralvaren.android.ui.ticketlist.TicketsListFragment;

import unnamed.ProfileFragment;

/**
 * Dependency Injection configuration for UI objects (Activities and their Fragments).
 */
public interface UiInjector {
    void inject(MainActivity activity);

    /**
     * Unlike the other entries, this one is named injectMembers, so AccessFragment callers must
     * use that name. The rest are overloads of inject, chosen at compile time from the argument's
     * declared type.
     */
    void injectMembers(AccessFragment accessFragment);

    void inject(FacilityFragment facilityFragment);

    void inject(FacilityGroupFragment facilityGroupFragment);

    void inject(MyApartmentFragment myApartmentFragment);

    void inject(ServiceFormFragment serviceFormFragment);

    void inject(InventoryFragment baseFragment);

    void inject(com.ralvaren.android.ui.campaigns.CampaignMessageListFragment campaignsFragment);

    void inject(HotelFragment hotelFragment);

    void inject(HotelFragmentModern hotelFragmentModern);

    void inject(TicketsListFragment ticketsListFragment);

    void inject(ProfileFragment profileFragment);

    void inject(com.ralvaren.android.ui.ticketdetails.TicketDetailsFragment ticketDetailsFragment);
}
