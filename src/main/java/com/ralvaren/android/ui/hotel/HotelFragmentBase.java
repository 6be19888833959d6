/*
 * Base for hotel home screens that turns the inherited hotel's facilities into sorted list items
 * and hands cacheable launch URLs to the host activity. refreshHotel runs on start and on both bus
 * events, and preloadCacheableUrls runs on resume and on PingEvent, after refreshHotel when both
 * run. Both helpers read the inherited hotel field and cast getActivity() to MainActivity, so the
 * host must be a MainActivity.
 */
package com.ralvaren.android.ui.hotel;

import android.os.Bundle;
import android.view.View;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.fragments.FacilityGroupFragment;
import com.ralvaren.android.fragments.HomeFragment;
import com.ralvaren.android.fragments.HotelInfoFragment;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.FacilityGroup;
import com.ralvaren.android.models.WebSurface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FacilityListItem;
import unnamed.ResetEvent;
import unnamed.PingEvent;

public abstract class HotelFragmentBase extends HomeFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshHotel();
    }

    @Override
    public void onResume() {
        super.onResume();
        preloadCacheableUrls();
    }

    /**
     * Bus callback on the main thread: a PingEvent refreshes the hotel first and then rebuilds the
     * launch links, in that order.
     */
    @SuppressWarnings("UnusedParameters")
    public void onEventMainThread(PingEvent event) {
        refreshHotel();
        preloadCacheableUrls();
    }

    @SuppressWarnings("UnusedParameters")
    public void onEventMainThread(ResetEvent event) {
        refreshHotel();
    }

    /**
     * Collects the web surface of each facility that is single-function, has exactly one surface
     * and says it should be cached. It sorts them with CACHE_COMPARATOR, drops null URLs and
     * passes the URL list to the activity. With no hotel or no facilities the activity still gets
     * an empty list.
     */
    private void preloadCacheableUrls() {
        MainActivity activity = (MainActivity) getActivity();
        List<WebSurface> caches = new ArrayList<>();
        List<Facility> facilities = hotel != null ? hotel.getFacilities() : null;
        if (facilities != null) {
            for (Facility facility : facilities) {
                List<WebSurface> webSurfaces = facility.getWebSurfaces();
                // Facilities with zero or several surfaces are skipped even when single-function,
                // and getWebSurfaces must not return null here.
                if (facility.isSingleFunction() && webSurfaces.size() == 1) {
                    WebSurface webSurface = webSurfaces.get(0);
                    if (webSurface.shouldCache()) {
                        caches.add(webSurfaces.get(0));
                    }
                }
            }
        }
        Collections.sort(caches, WebSurface.CACHE_COMPARATOR);
        final List<String> urls = new ArrayList<>();
        for (WebSurface webSurface : caches) {
            String url = webSurface.getUrl();
            if (url != null) {
                urls.add(url);
            }
        }
        activity.setLaunchLinks(urls);
    }

    /**
     * Builds one item per ungrouped facility and one per facility group, plus a hotel info item
     * unless hidden, then sorts them. Example: A (group 5, single-function), B (group 5), C (no
     * group) gives an item for C that opens C and one item for group 5, which opens A after A is
     * seen and the group screen once B replaces its listener.
     */
    protected ArrayList<FacilityListItem> buildFacilityItems(List<Facility> facilities) {
        final MainActivity activity = (MainActivity) getActivity();
        ArrayList<FacilityListItem> items = new ArrayList<>();
        // Group id to the item already made for it, so later facilities of the same group reuse
        // that one item.
        Map<Long, FacilityListItem> groupItems = new HashMap<>();
        if (facilities != null) {
            for (final Facility facility : facilities) {
                FacilityListItem item;
                final FacilityGroup facilityGroup = facility.getFacilityGroup();
                if (facilityGroup == null) {
                    item = new FacilityListItem(facility);
                    item.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.openFacility(facility);
                        }
                    });
                } else {
                    final long id = facilityGroup.getId();
                    item = groupItems.get(id);
                    if (item != null) {
                        // The group already has an item, so it holds several facilities and opens the group
                        item.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.pushFragment(FacilityGroupFragment.newInstance(id));
                            }
                        });
                        // Skips items.add, since the group's item is already in the list.
                        continue;
                    }
                    // The first facility seen in a group supplies the group item's background
                    // image.
                    item = new FacilityListItem(facilityGroup, facility.getBackgroundUrl());
                    groupItems.put(id, item);
                    // A single-function first facility opens directly, but if another facility of
                    // the group follows, the branch above overrides this listener.
                    if (facility.isSingleFunction()) {
                        item.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.openFacility(facility);
                            }
                        });
                    } else {
                        item.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.pushFragment(FacilityGroupFragment.newInstance(id));
                            }
                        });
                    }
                }
                items.add(item);
            }
        }
        // Facilities may be null, but hotel is dereferenced here, so it must be set.
        if (!hotel.isHideHotelInfo()) {
            FacilityListItem hotelInfoItem = new FacilityListItem(hotel);
            hotelInfoItem.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.pushFragment(HotelInfoFragment.newInstance());
                }
            });
            items.add(hotelInfoItem);
        }
        // Needs FacilityListItem to be Comparable; the hotel info item is ordered with the rest
        // rather than kept last.
        Collections.sort(items);
        return items;
    }
}
