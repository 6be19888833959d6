/*
 * Describes a facility whose content is split across four raw lists: services, menus, inventories
 * and web surfaces. Every public getter routes its raw list through EntityCollectionsKt.orEmpty,
 * and hasSingleItem counts across all four lists. Image and type accessors turn the optional
 * nested objects into a URL or a string.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.models.inventory.Inventory;

import java.util.List;

import unnamed.EntityCollectionsKt;
import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Facility extends AliceSortableEntity<Facility> implements Parcelable {
    Facility() {super();}



    abstract Image backgroundImage();
    abstract Image icon();
    abstract List<Service> servicesRaw();
    abstract List<Menu> menusRaw();
    abstract List<Inventory> inventoriesRaw();
    abstract List<WebSurface> webSurfacesRaw();
    abstract KeyValue facilityTypeInternal();

    public abstract boolean isSingleFunction();
    public abstract boolean isPreventOffHourRequests();
    public abstract String getName();
    public abstract FacilityGroup getFacilityGroup();
    public abstract String getPhone();
    public abstract String getInformation();

    public abstract String getStartTimeS();
    public abstract String getEndTimeS();

    public boolean isSingleFunctionAndHasSingleItem() {
        return isSingleFunction() && hasSingleItem();
    }

    /**
     * True only when the four lists together hold exactly one entry. For example, one service and
     * nothing else gives true, while one service plus one menu gives 2, so the result is false.
     */
    public boolean hasSingleItem() {
       return getServices().size() +
                getMenus().size() +
                getInventories().size() +
                getWebSurfaces().size() == 1;
    }

    /**
     * Every public list getter wraps its abstract raw accessor the same way, so hasSingleItem can
     * call size() on each one.
     */
    public List<Service>  getServices() {
        return EntityCollectionsKt.orEmpty(servicesRaw());
    }

    public List<Menu> getMenus() {
        return EntityCollectionsKt.orEmpty(menusRaw());
    }

    public List<Inventory> getInventories() {
        return EntityCollectionsKt.orEmpty(inventoriesRaw());
    }

    public List<WebSurface> getWebSurfaces() {
        return EntityCollectionsKt.orEmpty(webSurfacesRaw());
    }



    public String getIconUrl() {
        return Image.urlIfNonNull(icon());
    }


    public String getBackgroundUrl() {
        return Image.urlIfNonNull(backgroundImage());
    }

    /**
     * Exposes the type's value rather than its key, and returns an empty string instead of null
     * when no type is set.
     */
    public String getFacilityType() {
        return facilityTypeInternal() != null ? facilityTypeInternal().getValue() : "";
    }

}
