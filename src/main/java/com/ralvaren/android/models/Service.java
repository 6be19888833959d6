/*
 * Represents a requestable service with its form options, view-only and special-instructions
 * flags, and an optional image whose URL is null when absent.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import java.util.List;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Service extends AliceSortableEntity<Service> implements Parcelable {
    Service() {}
    public abstract String getName();
    public abstract String getInformation();

    public abstract boolean isViewOnly();

    public abstract boolean isHideSpecialInstructions();

    public abstract List<ServiceOption> getServiceOptions();

    abstract Image image();

    public String getImageUrl() {
        return Image.urlIfNonNull(image());
    }


}
