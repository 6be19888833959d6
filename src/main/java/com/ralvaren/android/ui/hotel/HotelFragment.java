/*
 * Shows the hotel screen with a background image and a scrolling grid of facility tiles.
 * refreshHotel() loads the background URL and passes the loaded image to the menu's blurred
 * background view, either now or once loading finishes. It then rebuilds the facility tiles, two
 * per row, from the hotel's facilities.
 */
package com.ralvaren.android.ui.hotel;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;

import unnamed.FacilityListItem;
import unnamed.ImageLoadCallback;

public class HotelFragment extends HotelFragmentBase {

    @BindView(R.id.facilitiesButtons)
    HotelRootMenuView hotelRootMenuView;

    @BindView(R.id.background)
    AliceImageView bgImageView;

    public static HotelFragment newInstance() {
        return new HotelFragment();
    }

    @Override
    protected void onInject() {
        ((MainActivity) getActivity()).getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotel;
    }

    @Override
    protected void refreshHotel() {
        super.refreshHotel();
        if (hotel != null) {
            bgImageView.setImageUrl(hotel.getBackgroundUrl());
        }

        final BlurredHotelBgView blurredBgView = hotelRootMenuView.getBlurredHotelBgView();

        // If the image is already present it is handed over at once; otherwise a load listener
        // hands it over when the download completes.
        if (bgImageView.getDrawable() != null) {
            blurredBgView.setOriginalBgView(bgImageView, bgImageView.getDrawable());
        } else {
            bgImageView.setLoadingListener(new ImageLoadCallback() {
                @Override
                public void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
                    // bgImageView is a field that the binder's unbind() sets to null, so the
                    // callback checks it before use.
                    if (blurredBgView == null || bgImageView == null) {
                        return;
                    }
                    blurredBgView.setOriginalBgView(bgImageView, bgImageView.getDrawable());
                }
            });
        }

        // Existing tiles are removed first so that repeated refreshes do not duplicate them.
        hotelRootMenuView.clearFacilities();
        if (hotel != null) {
            ArrayList<FacilityListItem> list = buildFacilityItems(hotel.getFacilities());
            for (int i = 0; i < list.size(); i++) {
                hotelRootMenuView.addFacilityView(createFacilityView(list.get(i)));
            }
        }
    }

    private View createFacilityView(FacilityListItem item) {
        // Passing the vertical layout as parent with attachToRoot false resolves the tile's root
        // layout attributes without attaching it; addFacilityView() places it in a row.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_facility,
                hotelRootMenuView.getVerticalLayout(), false);

        TextView text = (TextView) view.findViewById(R.id.label);
        AliceImageView icon = (AliceImageView) view.findViewById(R.id.icon);

        text.setText(item.getName());
        // A remote icon URL takes precedence over the bundled resource id.
        if (item.getIconUrl() != null) {
            icon.setImageUrl(item.getIconUrl());
        } else {
            icon.setImageResource(item.getIconResId());
        }
        view.setOnClickListener(item.getClickListener());

        return view;
    }
}
