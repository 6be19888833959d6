/*
 * Models a named group of facilities with optional information and an icon. Sorting behaviour
 * comes from AliceSortableEntity.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class FacilityGroup extends AliceSortableEntity<FacilityGroup> implements Parcelable {

    FacilityGroup() {}

    /**
     * The parameter order here differs from the generated constructor, which takes id,
     * displayIndex, information, name, icon. Keep that mapping in mind when changing either one.
     */
    static FacilityGroup create(int id, String information,String name, Image icon,  Integer displayIndex) {
        return new AutoParcelGson_FacilityGroup(id, displayIndex, information,  name, icon);
    }

    abstract Image icon();

    public abstract String getName();

    public abstract String getInformation();

    public String getIconUrl() {
        return Image.urlIfNonNull(icon());
    }
}
