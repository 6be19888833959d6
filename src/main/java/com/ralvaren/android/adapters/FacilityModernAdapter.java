/*
 * Shows FacilityListItem rows as image cells with the item_facility_modern layout, styled by the
 * home screen branding. The constructor reads the hotel background URL, the branding and the cell
 * margin once. Each ViewHolder applies the background and text colors when it is created. bindItem
 * sets the click listener, name, image and padding for each position, plus the icon when the
 * branding allows it.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.theme.HotelHomeScreenBranding;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Collection;

import unnamed.FacilityListItem;
import unnamed.ImageLoaderHolder;
import unnamed.Strings;

public class FacilityModernAdapter extends AbstractViewHolderAdapter<FacilityListItem, FacilityModernAdapter.ViewHolder> {

    private String backgroundUrl;
    private int cellMargin;
    private PropertyBranding propertyBranding;
    private HotelHomeScreenBranding homeScreenBranding;

    public FacilityModernAdapter(Context context, Collection<FacilityListItem> items) {
        super(context, R.layout.item_facility_modern, items);
        backgroundUrl = Hotel.from(context).getBackgroundUrl();
        propertyBranding = BrandingProvider.getInstance(context).getBranding().propertyBranding();
        homeScreenBranding = propertyBranding.hotelHomeScreenBranding();
        cellMargin = homeScreenBranding.cellMargin(getContext());
    }

    @Override
    protected void bindItem(FacilityListItem item, ViewHolder holder, int position, View view) {
        view.setOnClickListener(item.getClickListener());
        holder.facilityName.setText(item.getName());
        // The item's own background URL and the hotel-wide one read in the constructor both go to
        // Strings.withFallback, which picks the URL to display.
        String imageUrl = Strings.withFallback(item.getBackgroundUrl(), backgroundUrl);
        ImageLoaderHolder.getInstance().display(imageUrl, holder.facilityImage);
        // Example with cellMargin 16: the first row gets top 16 and bottom 8, middle rows get 8
        // and 8, and the last row gets 8 and 16. Two neighbouring rows thus add up to a gap of 16,
        // like the outer edges, and a single row gets 16 on both sides.
        view.setPadding(cellMargin, position == 0 ? cellMargin : cellMargin / 2, cellMargin,
                position == items.size() - 1 ? cellMargin : cellMargin / 2);
        if (homeScreenBranding.showFacilityIcons()) {
            ImageLoaderHolder.getInstance().display(item.getIconUrl(), holder.facilityIcon);
        } else {
            // The cast requires facilityName to sit in a FrameLayout. The params object is changed
            // in place: vertical centering is added to its gravity and its top margin is dropped.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.facilityName.getLayoutParams();
            layoutParams.gravity |= Gravity.CENTER_VERTICAL;
            layoutParams.topMargin = 0;
        }
    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    class ViewHolder {
        @BindView(R.id.facilityImage)
        AliceImageView facilityImage;
        @BindView(R.id.facilityName)
        TextView facilityName;
        @BindView(R.id.facilityIcon)
        ImageView facilityIcon;


        ViewHolder(View v) {
            ButterKnife.bind(this, v);
            v.setBackgroundColor(propertyBranding.backgroundColor());
            facilityName.setTextColor(homeScreenBranding.textColor());
        }
    }
}
