/*
 * Presenter for the property list: it picks where previews come from, pushes them and a group
 * header to the view, and routes a chosen hotel to sign-in, the loading screen or the main screen.
 * It reads StayDataLoader and HotelRepository and writes hotel id and host to AppPreferences.
 * setValue registers it on the event bus and clearValue unregisters it, so the two must be paired.
 */
package com.ralvaren.android.ui.properties;

import android.app.Activity;

import com.ralvaren.android.StayDataLoader;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.models.HotelPreview;
import com.ralvaren.android.models.PropertyGroup;

import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.CancelEvent;
import unnamed.RefreshEvent;
import unnamed.HotelRepository;
import unnamed.ValueHolder;

public class PropertiesListPresenter extends ValueHolder<PropertiesListView> {

    private final HotelRepository hotelRepository;
    private final StayDataLoader propertyRepository;
    /**
     * Hotel awaiting sign-in; handleActivityResult opens it on success.
     */
    private HotelBase pendingHotel;
    /**
     * True when the view passed null previews, making every refresh reload from
     * propertyRepository.
     */
    private boolean loadPreviewsFromStore;
    private List<? extends HotelBase> previews;
    private AppPreferences sessionStore;

    PropertiesListPresenter(StayDataLoader propertyRepository, HotelRepository hotelRepository,
                            AppPreferences sessionStore) {
        this.propertyRepository = propertyRepository;
        this.sessionStore = sessionStore;
        this.hotelRepository = hotelRepository;
    }

    @Override
    public void setValue(PropertiesListView value) {
        super.setValue(value);
        EventBus.getDefault().register(this);
    }

    @Override
    public void clearValue(PropertiesListView value) {
        EventBus.getDefault().unregister(this);
        super.clearValue(value);
    }

    void openLoadingScreen(HotelBase hotel) {
        GuestAnalytics.mainScreenEvents.searchHotelSelect();
        // Cleared first so a hotel left from an earlier selection is not opened later.
        pendingHotel = null;
        if (hotel.isGuestAuthRequired()) {
            pendingHotel = hotel;
            sessionStore.setHotelId(hotel.getId());
            sessionStore.setHotelBaseUrl(hotel.getEnvironmentHost());
            // This cast requires any hotel needing guest auth to be a HotelPreview.
            value.openSignIn(((HotelPreview) hotel));
        } else {
            openHotel(hotel);
        }
    }

    private void openHotel(HotelBase hotel) {
        // A stored full Hotel lets the flow skip the loading screen.
        Hotel hotel2 = hotelRepository.getHotel(hotel.getId());
        sessionStore.setHotelId(hotel.getId());
        sessionStore.setHotelBaseUrl(hotel.getEnvironmentHost());

        if (hotel2 == null) {
            value.openLoadingScreen(hotel);
        } else {
            value.applyNavBarColor();
        }
    }

    void showPreviews(List<HotelPreview> previews) {
        loadPreviewsFromStore = previews == null;
        this.previews = previews;
        refreshView();
    }

    private void refreshView() {
        if (loadPreviewsFromStore) {
            this.previews = propertyRepository.getPreviews();
            PropertyGroup propertyGroup = propertyRepository.getPropertyGroup();
            // With no property group, no header is sent in store mode.
            if (propertyGroup != null) {
                value.showGroupHeader(propertyGroup.getName(), propertyGroup.getLogoUrl());
            }
        } else {
            // Given lists always get an empty header, which in the activity still sets the default
            // title and ends loading.
            value.showGroupHeader(null, null);
        }

        value.showPreviews(this.previews);
    }

    boolean handleActivityResult(int requestCode, int resultCode) {
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            openHotel(pendingHotel);
            return true;
        } else {
            // Any other result, including another request code, clears the preferences and is left
            // to the activity.
            sessionStore.clearPreferences();
            return false;
        }
    }

    @SuppressWarnings("UnusedParameters")
    public void onEventMainThread(RefreshEvent event) {
        refreshView();
    }

    @SuppressWarnings("UnusedParameters")
    public void onEventMainThread(CancelEvent event) {
        refreshView();
    }
}
