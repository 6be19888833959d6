/*
 * Declares what screens and services take from the app graph: shared objects, injection of two
 * background services, and builders of per-screen injectors keyed by an ActivityHolder or an
 * activity. AppComponentImpl implements it and returns itself from getAppComponent, so the shared
 * getters hand out its cached instances.
 */
package com.ralvaren.android;

import android.app.Activity;

import com.google.gson.Gson;

import com.ralvaren.android.activities.GalleryActivity;
import com.ralvaren.android.activities.UiInjector;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.GlobalPreferences;
import com.ralvaren.android.ui.auth.AuthComponent;
import com.ralvaren.android.ui.auth.SignInModule;
import com.ralvaren.android.ui.campaigns.MessageViewInjector;
import com.ralvaren.android.ui.editprofile.EditReservationMembersInjector;
import com.ralvaren.android.ui.editticket.EditInventoryItemMembersInjector;
import com.ralvaren.android.ui.properties.PropertiesListComponent;
import com.ralvaren.android.ws.WsMessageService;

import unnamed.ActivityHolder;
import unnamed.HotelRepository;

/**
 * The app component as screens and services see it: shared objects and the per-screen injectors.
 */
public interface Injector {
    AppPreferences getAppPreferences();

    BrandingProvider getBrandingProvider();

    HotelRepository hotelRepository();

    GlobalPreferences getGlobalPreferences();

    StayDataLoader getStayDataLoader();

    /**
     * AppComponentImpl makes the directory API once and keeps it, like the other shared getters
     * here.
     */
    HotelApi getHotelApi();

    Gson gson();

    void inject(WsMessageService service);

    void inject(GcmIntentService service);

    /**
     * Each returned AuthComponent shares one hotel factory made from the given module.
     */
    AuthComponent createSignInComponent(SignInModule module, ActivityHolder holder);

    /**
     * Returns the properties list injector; AppComponentImpl builds a new presenter factory for
     * each injection.
     */
    PropertiesListComponent plus(ActivityHolder holder);

    EditReservationMembersInjector editReservationComponent(ActivityHolder holder);

    EditInventoryItemMembersInjector editInventoryItemComponent(ActivityHolder holder);

    MessageViewInjector messageViewInjector(ActivityHolder holder);

    dagger.MembersInjector<GalleryActivity> activityComponent(ActivityHolder holder);

    /**
     * Injector for an activity that hosts in-hotel fragments (MainActivity, TicketDetailsActivity).
     */
    UiInjector uiInjector(Activity activity);
}
