/*
 * Represents a submitted service request: the service's id and name plus the option answers the
 * guest gave.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class GuestServiceRequest implements Parcelable {

    GuestServiceRequest() {
    }

    public abstract long getServiceId();

    public abstract String getServiceName();

    public abstract List<GuestServiceRequestOption> getGuestServiceRequestOptions();


}
