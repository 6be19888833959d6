/*
 * Supplies the sign-in hotel from two candidates: the HotelBase parcelled in the activity's intent
 * under extra:propertyPreview, and the one Hotel.from builds for the given context. They are
 * passed to ObjectUtils.firstNonNull with the intent hotel first.
 */
package com.ralvaren.android.ui.auth;

import android.content.Context;

import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;

import unnamed.ActivityHolder;
import unnamed.ObjectUtils;

/**
 * This module provides the hotel for the activity's injector
 */
public class SignInModule extends ActivityHolder {

  public SignInModule(SignInActivity activity) {
    super(activity);
  }

  HotelBase provideHotelBase(Context context) {
    // getParcelableExtra returns null when the intent lacks this extra.
    HotelBase dataHotel = activity.getIntent().getParcelableExtra("extra:propertyPreview");
    HotelBase sessionHotel = Hotel.from(context);
    return ObjectUtils.firstNonNull(dataHotel, sessionHotel);
  }
}
