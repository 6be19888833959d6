/*
 * Shows the hotel's facilities as a list. refreshHotel() sets a new adapter built from the hotel's
 * facilities, then styles the dividers from the home-screen branding.
 */
package com.ralvaren.android.ui.hotel;

import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.adapters.FacilityModernAdapter;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.theme.HotelHomeScreenBranding;
import com.ralvaren.android.whitelabel.hope.production.R;

public class HotelFragmentModern extends HotelFragmentBase {

    @BindView(R.id.facilityList)
    ListView facilityList;

    public static HotelFragmentModern newInstance() {
        return new HotelFragmentModern();
    }

    @Override
    protected void onInject() {
        ((MainActivity) getActivity()).getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotel_modern;
    }

    @Override
    protected void refreshHotel() {
        super.refreshHotel();
        if (hotel != null) {
            // With no hotel, the previous adapter, if any, stays in place.
            FacilityModernAdapter adapter = new FacilityModernAdapter(getActivity(), buildFacilityItems(hotel.getFacilities()));
            facilityList.setAdapter(adapter);
        }

        HotelHomeScreenBranding hotelHomeScreenBranding =
                BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding().hotelHomeScreenBranding();
        // A zero cell margin gets a divider in the branding's separator color; any other margin
        // gets no divider.
        if (hotelHomeScreenBranding.cellMargin(getActivity()) == 0) {
            ColorDrawable divider = new ColorDrawable(hotelHomeScreenBranding.separatorColor());
            facilityList.setDivider(divider);
            // The height is the display density truncated to whole pixels, about one dp: density
            // 2.0 gives 2 px and density 1.5 gives 1 px.
            facilityList.setDividerHeight((int) getResources().getDisplayMetrics().density);
        } else {
            facilityList.setDivider(null);
            facilityList.setDividerHeight(0);
        }
    }
}
