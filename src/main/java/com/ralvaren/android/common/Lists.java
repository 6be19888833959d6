/*
 * Linear search and filter helpers over model lists. Each filter returns a new ArrayList and
 * leaves the input list unchanged.
 */
package com.ralvaren.android.common;

import com.ralvaren.android.models.AliceEntity;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.MenuItem;
import com.ralvaren.android.models.MenuItemGroup;

import java.util.ArrayList;
import java.util.List;

public final class Lists {
    /**
     * Returns the first element whose id matches, or null when none does or the list is empty.
     */
    public static <T extends AliceEntity> T findById(Iterable<T> list, long id) {
        for (T t : list) {
            if (t.getId() == id) {
                return t;
            }
        }
        return null;
    }

    public static ArrayList<Facility> filterFacilitiesByGroup(List<Facility> facilities, long groupId) {
        ArrayList<Facility> result = new ArrayList<>();
        for (Facility f : facilities) {
            // Facilities that have no group are skipped.
            if (f.getFacilityGroup() != null && groupId == f.getFacilityGroup().getId()) {
                result.add(f);
            }
        }
        return result;
    }

    public static ArrayList<MenuItem> filterMenuItemsByGroup(List<MenuItem> menuItems, MenuItemGroup group) {
        ArrayList<MenuItem> result = new ArrayList<>();
        for (MenuItem m : menuItems) {
            if (m.getMenuItemGroup() != null) {
                // Matching uses the group's equals. When the group passed in is null, only items
                // without a group are collected.
                if (m.getMenuItemGroup().equals(group)) {
                    result.add(m);
                }
            } else if (group == null) {
                result.add(m);
            }
        }
        return result;
    }
}
