/*
 * Shows one facility of the current hotel as a list with a header. The header holds working hours
 * and an expandable description, and the rows are a phone number followed by services, menus,
 * inventories and web surfaces. The facility id comes from the fragment arguments. refreshHotel
 * resolves that id against the hotel, and the base list fragment then calls the overridden hooks
 * to build the header, the items and the background. Row clicks open the matching screen, open a
 * web surface, or dial the phone number. When every web surface can be cached, their URLs are
 * handed to the activity as launch links.
 */
package com.ralvaren.android.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.adapters.AbstractListAdapter;
import com.ralvaren.android.adapters.FacilityEntryAdapter;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.common.Lists;
import com.ralvaren.android.customViews.AliceExpandableTextView;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.models.Service;
import com.ralvaren.android.models.WebSurface;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import unnamed.NamedItem;
import unnamed.Strings;
import unnamed.TypedItem;

public class FacilityFragment extends HotelEntityListFragment<NamedItem> {

    /**
     * Resolved by refreshHotel from the argument id. buildItems, bindHeader, the click listener
     * and cacheWebSurfaces all read it, so it must be set before any of them run.
     */
    private Facility facility;

    /**
     * Holds the header views that ButterKnife injects and applies the base fragment's branding
     * colours. It is stored as the header view's tag so bindHeader can find it again.
     */
    class HeaderViewHolder {

        @BindView(R.id.facilityHours)
        TextView workingHours;

        @BindView(R.id.dots)
        ImageButton expandButton;

        @BindView(R.id.arrow_up)
        ImageButton collapseButton;

        @BindView(R.id.facilityDescription)
        AliceExpandableTextView descriptionTextView;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);

            // branding is the outer fragment's field, loaded in its onCreate, so the header must
            // be created after that.
            view.setBackgroundColor(branding.backgroundLightColor());
            workingHours.setTextColor(branding.textColor());

            // Hands both arrow buttons to the description view, which then controls expanding and
            // collapsing.
            descriptionTextView.setExpandButton(expandButton);
            descriptionTextView.setCollapseButton(collapseButton);
            descriptionTextView.setTextColor(branding.textColor());
        }
    }

    /**
     * Only the id goes into the arguments, so the facility is looked up again from the hotel
     * instead of being kept across recreation.
     */
    public static FacilityFragment newInstance(Facility facility) {
        return newInstance(facility.getId());
    }

    public static FacilityFragment newInstance(long facilityId) {
        FacilityFragment facilityFragment = new FacilityFragment();

        Bundle args = new Bundle();
        // This key must match the one read in refreshHotel.
        args.putLong("arg:facilityId", facilityId);
        facilityFragment.setArguments(args);

        return facilityFragment;
    }

    @Override
    protected CharSequence getTitle2() {
        return facility.getName();
    }

    @Override
    public void onResume() {
        super.onResume();
        cacheWebSurfaces();
    }

    @Override
    protected void refreshHotel() {
        super.refreshHotel();

        // The facility is resolved again on every hotel refresh, so a facility removed from the
        // hotel is noticed here.
        final long facilityId = getArguments().getLong("arg:facilityId");
        final Facility facility = hotel != null ? hotel.getFacilityById(facilityId) : null;
        // If the hotel is missing or no longer has this facility, the user is told and the screen
        // is popped without updating the field.
        if (facility == null) {
            Toast.makeText(getActivity(), R.string.error_facility_vanished, Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
            return;
        }

        this.facility = facility;
        // Launch links are recomputed from the newly resolved facility.
        cacheWebSurfaces();
    }

    @Override
    protected AbstractListAdapter<NamedItem> createAdapter() {
        return new FacilityEntryAdapter(getActivity());
    }

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                final NamedItem item = adapter.getItem(i - 1);

                // Typed rows carry a kind and an entity id. Each kind looks the entity up in the
                // facility's matching list and opens it.
                if (item instanceof TypedItem) {
                    final TypedItem viewModel = (TypedItem) item;
                    MainActivity activity = (MainActivity) getActivity();
                    switch (viewModel.getType()) {
                        case SERVICE:
                            // The clicked entity is found by id in the facility's list, not taken
                            // from the row itself.
                            Service service = Lists.findById(facility.getServices(), viewModel.getId());
                            activity.pushFragment(ServiceFormFragment.newInstance(service, facility));
                            break;
                        case MENU_ITEM:
                            Menu menu = Lists.findById(facility.getMenus(), viewModel.getId());
                            activity.pushFragment(MenuFragment.newInstance(menu, facility));
                            break;
                        case INVENTORY:
                            Inventory inventory = Lists.findById(facility.getInventories(), viewModel.getId());
                            // An analytics event is recorded for the selected inventory before its
                            // screen opens.
                            GuestAnalytics.FacilityEvents.FacilityInventoryEvents.select(inventory, facility);
                            activity.pushFragment(InventoryFragment.newInstance(inventory.getId()));
                            break;
                        case WEB_SURFACE:
                            WebSurface webSurface = Lists.findById(facility.getWebSurfaces(), viewModel.getId());
                            activity.openWebSurface(webSurface);
                            break;
                        // An unexpected kind fails loudly instead of silently ignoring the tap.
                        default:
                            throw new IllegalArgumentException("Unknown ViewModel type: " + viewModel.getType());
                    }
                    return;
                }

                // Only the phone row is a plain NamedItem, so its name is dialled as a tel: URI.
                // For example, the name "5551234" becomes "tel:5551234".
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + item.getName()));
                startActivity(intent);

                GuestAnalytics.FacilityEvents.call(facility);
            }
        };
    }

    @Override
    protected Collection<NamedItem> buildItems() {
        final List<NamedItem> items = new ArrayList<NamedItem>();

        if (!TextUtils.isEmpty(facility.getPhone())) {
            // The phone row has id 0 and the number as its name. The click listener tells it apart
            // by type, not by id.
            items.add(new NamedItem(0, facility.getPhone()));
        }

        for (Service service : facility.getServices()) {
            items.add(new TypedItem(service.getId(), TypedItem.ItemType.SERVICE, service.getName(), service.getImageUrl()));
        }

        for (Menu menu : facility.getMenus()) {
            items.add(new TypedItem(menu.getId(), TypedItem.ItemType.MENU_ITEM, menu.getName(), menu.getImageUrl()));
        }

        for (Inventory inventory : facility.getInventories()) {
            // Inventories without any creatable item types are left out of the list.
            if (inventory.hasCreatableItemTypes()) {
                items.add(new TypedItem(inventory.getId(), TypedItem.ItemType.INVENTORY, inventory.name(), inventory.imageUrl()));
            }
        }

        for (WebSurface webSurface : facility.getWebSurfaces()) {
            // Web surfaces are listed with no image URL.
            items.add(new TypedItem(webSurface.getId(), TypedItem.ItemType.WEB_SURFACE, webSurface.getName(), null));
        }

        return items;
    }

    @Override
    protected String getBackgroundUrl2() {
        // Uses the facility's background when it is non-empty, otherwise the hotel's.
        return Strings.firstNonEmpty(facility.getBackgroundUrl(), hotel.getBackgroundUrl());
    }

    /**
     * Publishes the facility's web surface URLs to the activity as launch links, sorted by the
     * cache comparator. Surfaces without a URL are skipped.
     */
    private void cacheWebSurfaces() {
        // With no web surfaces, the activity's launch links are left unchanged.
        if (facility.getWebSurfaces().isEmpty()) return;

        List<WebSurface> webSurfaces = new ArrayList<>();
        for (WebSurface webSurface : facility.getWebSurfaces()) {
            // A single surface that should not be cached ends the method, so links are published
            // only when every surface is cacheable.
            if (!webSurface.shouldCache()) return;
            webSurfaces.add(webSurface);
        }

        // The sort is done on a copy, so the facility's own list keeps its order.
        Collections.sort(webSurfaces, WebSurface.CACHE_COMPARATOR);

        List<String> links = new ArrayList<>();
        for (WebSurface webSurface : webSurfaces) {
            String url = webSurface.getUrl();
            if (url != null) links.add(url);
        }

        MainActivity activity = (MainActivity) getActivity();
        activity.setLaunchLinks(links);
    }

    @Override
    protected View createHeaderView() {
        // Uses the same header layout as the facility group screen. The holder is kept as the
        // view's tag so bindHeader can reach the views without looking them up again.
        final View headerView = View.inflate(getActivity(), R.layout.header_facility, null);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
        headerView.setTag(headerViewHolder);
        return headerView;
    }

    @Override
    protected void bindHeader() {
        final HeaderViewHolder headerViewHolder = ((HeaderViewHolder) headerView.getTag());

        // Null means no hours are known, and the hours view is then hidden.
        String workingHoursText = null;
        // Hours are shown if at least one end is known. A missing end becomes an empty string, so
        // a start of 09:00 with no end gives the format string "09:00" and "".
        if (facility.getStartTimeS() != null || facility.getEndTimeS() != null) {
            String fromStr = "";
            if (facility.getStartTimeS() != null) {
                fromStr = DateTimeUtils.formatServerTime(facility.getStartTimeS());
            }

            String toStr = "";
            if (facility.getEndTimeS() != null) {
                toStr = DateTimeUtils.formatServerTime(facility.getEndTimeS());
            }

            workingHoursText = getString(R.string.available_fmt, fromStr, toStr);
        }

        // Shows the hours line only when the text is non-empty.
        if (!TextUtils.isEmpty(workingHoursText)) {
            headerViewHolder.workingHours.setVisibility(View.VISIBLE);
            headerViewHolder.workingHours.setText(workingHoursText);
        } else {
            headerViewHolder.workingHours.setVisibility(View.GONE);
        }

        // The description is measured as it is set so the expand control reflects the new text.
        // With empty text, the view is hidden instead.
        String descriptionText = facility.getInformation();
        if (!TextUtils.isEmpty(descriptionText)) {
            headerViewHolder.descriptionTextView.setVisibility(View.VISIBLE);
            headerViewHolder.descriptionTextView.setTextAndMeasure(descriptionText);
        } else {
            headerViewHolder.descriptionTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInject() {
        ((MainActivity) getActivity()).getAppComponent().inject(this);
    }
}
