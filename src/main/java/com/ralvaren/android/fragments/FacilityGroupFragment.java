/*
 * Lists the hotel's facilities that belong to one facility group, under a header showing the
 * group's description. refreshHotel filters the hotel's facilities by the group id from the
 * arguments, then takes the group from the first match. The base list fragment uses the overridden
 * hooks for the title, background, header and rows. Tapping a row asks the activity to open that
 * facility.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.adapters.AbstractListAdapter;
import com.ralvaren.android.adapters.FacilityGroupAdapter;
import com.ralvaren.android.common.Lists;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.FacilityGroup;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.FacilityItem;
import unnamed.Strings;

public class FacilityGroupFragment extends HotelEntityListFragment<FacilityItem> {

    class HeaderViewHolder {

        @BindView(R.id.facilityDescription)
        TextView descriptionView;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the group id is stored. The group and its facilities are derived from the hotel on each
     * refresh.
     */
    public static FacilityGroupFragment newInstance(long facilityGroupId) {
        FacilityGroupFragment facilityFragment = new FacilityGroupFragment();

        Bundle args = new Bundle();
        args.putLong("arg:facilityGroupId", facilityGroupId);
        facilityFragment.setArguments(args);

        return facilityFragment;
    }

    /**
     * Both are set only by a successful refreshHotel. Every later hook reads them, and index 0 is
     * assumed to exist.
     */
    private FacilityGroup group;
    private List<Facility> facilities;

    @Override
    protected void refreshHotel() {
        super.refreshHotel();

        long facilityGroupId = getArguments().getLong("arg:facilityGroupId");
        // The group is identified through its facilities, so a group with no facilities counts as
        // gone.
        List<Facility> facilities = Lists.filterFacilitiesByGroup(hotel.getFacilities(), facilityGroupId);
        // An empty result shows an error and leaves the screen, keeping the earlier fields.
        if (facilities.isEmpty()) {
            Toast.makeText(getActivity(), R.string.error_facility_group_vanished, Toast.LENGTH_SHORT).show();
            getActivity().onBackPressed();
            return;
        }

        this.facilities = facilities;
        // Every filtered facility belongs to this group, so the first one is enough to read the
        // group from.
        group = facilities.get(0).getFacilityGroup();
    }

    @Override
    protected Collection<? extends FacilityItem> buildItems() {
        List<FacilityItem> ret = new ArrayList<>();
        // One row per facility, in the order the filter returned them.
        for (final Facility facility : facilities) {
            ret.add(new FacilityItem(facility));
        }
        return ret;
    }

    @Override
    protected CharSequence getTitle2() {
        return group.getName();
    }

    @Override
    protected String getBackgroundUrl2() {
        // Falls back to the hotel background when the first facility has no background of its own.
        return Strings.firstNonEmpty(facilities.get(0).getBackgroundUrl(), hotel.getBackgroundUrl());
    }

    @Override
    protected void bindHeader() {
        final HeaderViewHolder headerViewHolder = ((HeaderViewHolder) headerView.getTag());

        String descriptionText = group.getInformation();
        if (!TextUtils.isEmpty(descriptionText)) {
            headerViewHolder.descriptionView.setVisibility(View.VISIBLE);
            headerViewHolder.descriptionView.setText(descriptionText);
        } else {
            headerViewHolder.descriptionView.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createHeaderView() {
        // Reuses the facility header layout. Only its description view is bound here.
        final View headerView = View.inflate(getActivity(), R.layout.header_facility, null);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
        headerView.setTag(headerViewHolder);
        return headerView;
    }

    @Override
    protected AbstractListAdapter<FacilityItem> createAdapter() {
        return new FacilityGroupAdapter(getActivity());
    }

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                long id = adapter.getItem(i - 1).getId();
                // The row's id is mapped back to the Facility held in the list built by
                // refreshHotel.
                Facility facility = Lists.findById(facilities, id);

                final MainActivity activity = (MainActivity) getActivity();
                activity.openFacility(facility);
            }
        };
    }

    @Override
    protected void onInject() {
        ((MainActivity) getActivity()).getAppComponent().inject(this);
    }
}
