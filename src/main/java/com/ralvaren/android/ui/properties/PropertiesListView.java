/*
 * Callbacks the presenter uses to drive the list screen: showing previews and a group header, and
 * opening sign-in, loading or main screens.
 */
package com.ralvaren.android.ui.properties;

import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.models.HotelPreview;

import java.util.List;

interface PropertiesListView {
    void showPreviews(List<? extends HotelBase> previews);
    void openLoadingScreen(HotelBase hotel);
    void openSignIn(HotelPreview hotel);
    void showGroupHeader(String groupName, String logoUrl);
    void applyNavBarColor();
}
