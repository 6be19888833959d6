/*
 * Declares the hotel fields needed by both the full Hotel and the lighter HotelPreview, so either
 * one can be used wherever only branding, login options and labels are needed. Raw members such as
 * colorInternal, backgroundImageId, backgroundImage and myStayLabelOverrideInternal sit beside the
 * derived getters that implementations compute from them.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

public interface HotelBase extends Parcelable, AliceEntity {
    String getName();
    String getAddress();
    String getCustomUrl();
    String getEnvironmentHost();

    boolean isInRequestAccessOnlyMode();

    int getColor();
    String colorInternal();

    String getBackgroundUrl();
    long backgroundImageId();
    Image backgroundImage();

    String getCustomFontUrl();

    boolean isGuestAuthRequired();
    boolean isPreArrivalLoginEnabled();
    boolean isInHouseLoginEnabled();


    String getPreArrivalLabelOverride();
    String getInHouseLabelOverride();
    String getConfirmationNumberLabelOverride();
    String getRoomLabelOverride();
    String getWelcomeMobileTemplate();

    boolean isAllowRequestAccessOnLogin();
    String myStayLabelOverrideInternal();
}
