/*
 * Abstract my-stay screen branding with a single flag, hideReservationDuration.
 */
package com.ralvaren.android.theme;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class MyStayScreenBranding {

    public abstract boolean hideReservationDuration();
}
