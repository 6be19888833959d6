/*
 * Lists cart entries, each a FacilityDb, in the menu-item row layout with the facility name, a
 * pluralised item count and an icon. Holders take the branding text color once when they are
 * created. Each bind rewrites the name and the count and resets the image before setting the icon
 * URL.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Collection;

public class PlaceOrderMenuAdapter extends AbstractViewHolderAdapter
{

    class ViewHolder
    {
        @BindView (R.id.menu_item_name)
        TextView name;

        @BindView (R.id.menu_item_info)
        TextView count;

        @BindView (R.id.menu_item_image)
        AliceImageView image;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);

            // The count view shares its id with the menu list's description view, so it is made
            // visible here, once per holder.
            count.setVisibility(View.VISIBLE);
            count.setTextColor(branding.textColor());
            name.setTextColor(branding.textColor());
        }
    }

    private Resources resources;
    private final PropertyBranding branding;

    public PlaceOrderMenuAdapter(Context context, Collection<FacilityDb> menus)
    {
        super(context, R.layout.item_menu_item_list, menus);
        resources = context.getResources();
        // Branding is read in the constructor because the ViewHolder constructor uses it for every
        // row.
        branding = BrandingProvider .getInstance(getAdapterContext()).getBranding().propertyBranding();
    }

    @Override
    protected void bindItem(Object item, Object holder, int position, View view)
    {
        bindItem((FacilityDb) item, (ViewHolder) holder, position, view);
    }

    protected void bindItem(FacilityDb item, ViewHolder holder, int position, View view)
    {
        holder.name.setText(item.getName());
        int count = item.getItemCount();
        // The count selects the plural form and also fills the format argument, e.g. 1 picks the
        // singular form and 3 the plural.
        holder.count.setText(resources.getQuantityString(R.plurals.items, count, count));
        // The image is cleared before the new URL is set on every bind, so a recycled row does not
        // keep the earlier entry's image set.
        holder.image.clearImage();
        holder.image.setImageUrl(item.getIconUrl());
    }

    @Override
    protected ViewHolder createViewHolder(View view)
    {
        return new ViewHolder(view);
    }
}
