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
    /**
     * Each method fills the injectable fields of one screen, so a new screen needs its own method
     * here before it can be injected.
     */
    void injectMainActivity(MainActivity activity);

    void injectAccessFragment(AccessFragment accessFragment);

    void injectFacilityFragment(FacilityFragment facilityFragment);

    void injectFacilityGroupFragment(FacilityGroupFragment facilityGroupFragment);

    void injectMyApartmentFragment(MyApartmentFragment myApartmentFragment);

    void injectServiceFormFragment(ServiceFormFragment serviceFormFragment);

    /**
     * Despite the parameter name, this takes an InventoryFragment only.
     */
    void injectBaseFragment(InventoryFragment baseFragment);

    /**
     * Fully qualified because this fragment's package is not imported above.
     */
    void injectCampaignsFragment(com.ralvaren.android.ui.campaigns.CampaignMessageListFragment campaignsFragment);

    void injectHotelFragment(HotelFragment hotelFragment);

    void injectHotelFragmentModern(HotelFragmentModern hotelFragmentModern);

    void injectTicketsListFragment(TicketsListFragment ticketsListFragment);

    void injectProfileFragment(ProfileFragment profileFragment);
}
