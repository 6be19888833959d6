package com.ralvaren.android.theme;

import unnamed.AutoGson;

/**
 * Branding for the my-stay screen, with a single flag.
 */
@AutoGson
public abstract class MyStayScreenBranding {

    public abstract boolean hideReservationDuration();
}
