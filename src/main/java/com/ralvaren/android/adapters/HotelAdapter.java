/*
 * Lists HotelBase entries with the item_hotel_search_results layout, styled by the property
 * group's selection branding. inflateView lets the base class inflate the row, tags it with a
 * ViewHolder and sizes the image and info area from the parent height and the item count. bindView
 * then sets padding, name, address and image for the position.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.theme.PropertySelectionScreenBranding;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

import unnamed.ImageLoaderHolder;

public class HotelAdapter extends AbstractListAdapter<HotelBase> {

    private PropertySelectionScreenBranding selectionBranding;
    private int cellMargin;

    public HotelAdapter(Context context) {
        this(context, null);
    }
    public HotelAdapter(Context context, List<? extends HotelBase> list) {
        super(context, R.layout.item_hotel_search_results, list);
        selectionBranding = BrandingProvider.getInstance(context).getBranding().propertyGroupBranding().propertySelectionBranding();
        cellMargin = selectionBranding.cellMargin(context);
    }

    @Override
    public View inflateView(LayoutInflater inflater, int position, ViewGroup parent) {
        View view = super.inflateView(inflater, position, parent);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        if (!items.isEmpty()) {
            // Example: with a parent height of 1000, cellMargin 20, three items and a layout
            // height of 200, the result is max(200, 980 / 3 = 326) - 20 = 306; one or two items
            // both divide by 2. Before the parent is laid out its height is 0, so the max keeps
            // the layout height and only the margin is subtracted.
            layoutParams.height = Math.max(layoutParams.height, (parent.getHeight() - cellMargin) / Math.max(items.size(), 2)) - cellMargin;
        }
        holder.image.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams containerLayoutParams = holder.infoContainer.getLayoutParams();
        // The info container gets the same computed height as the image.
        containerLayoutParams.height = layoutParams.height;
        holder.infoContainer.setLayoutParams(containerLayoutParams);
        return view;
    }

    @Override
    public void bindView(HotelBase item, int position, View view) {

        ViewHolder holder = ((ViewHolder)view.getTag());

        // Same rule as the facility cells: a full cellMargin above the first row and below the
        // last, half elsewhere, so adjacent rows add up to one full margin.
        holder.itemContainer.setPadding(cellMargin, position == 0 ? cellMargin : cellMargin / 2, cellMargin,
                position == items.size() - 1 ? cellMargin : cellMargin / 2);

        holder.hotelName.setText(item.getName());
        holder.hotelAddress.setText(item.getAddress());

        ImageLoaderHolder.getInstance().display(item.getBackgroundUrl(), holder.image);

        if(!item.isGuestAuthRequired() && !item.isInRequestAccessOnlyMode()) {
            // The propertyItem id is set only for hotels that need neither guest authentication
            // nor request-access-only mode.
            view.setId(R.id.propertyItem);
        }
    }

    class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.hotelNameTV)
        TextView hotelName;
        @BindView(R.id.hotelAddressTV)
        TextView hotelAddress;
        @BindView(R.id.itemContainer)
        ViewGroup itemContainer;
        @BindView(R.id.infoContainer)
        LinearLayout infoContainer;

        ViewHolder(View v){
            ButterKnife.bind(this, v);

            hotelName.setTextColor(selectionBranding.textColor());
            hotelAddress.setTextColor(selectionBranding.textColor());
        }
    }
}
