/*
 * Shows NamedItem rows in two layouts: TypedItem entries use item_facility_entry and all others
 * use the phone button row. inflateView picks the layout from getItemViewType and tags the view
 * with the matching holder, and bindView reads the tag back to set the name. The branding text
 * color is read once in the constructor and applied when a holder is made, not on every bind.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.NamedItem;
import unnamed.TypedItem;
import unnamed.TintKt;

public class FacilityEntryAdapter extends AbstractListAdapter<NamedItem> {

    private int textColor;

    public FacilityEntryAdapter(Context context) {
        // No single layout is given here (-1); inflateView chooses the layout for each row.
        super(context, -1);
        PropertyBranding propertyBranding = BrandingProvider.getInstance(context).getBranding().propertyBranding();
        textColor = propertyBranding.textColor();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a TypedItem at position 2 yields 1 and gets the entry layout, while a plain
        // NamedItem yields 0 and gets the phone row.
        return getItem(position) instanceof TypedItem ? 1 : 0;
    }

    @Override
    public View inflateView(LayoutInflater inflater, int position, ViewGroup parent) {
        int viewType = getItemViewType(position);
        View view;
        switch (viewType){
            case 0:
                view = inflater.inflate(R.layout.layout_phone_button, parent, false);
                view.setTag(new PhoneViewHolder(view));
                return view;

            case 1:
                view = inflater.inflate(R.layout.item_facility_entry, parent, false);
                view.setTag(new ItemViewHolder(view));
                return view;

            default:
                throw new IllegalArgumentException("Unknown ViewType: " + viewType);
        }
    }

    @Override
    public void bindView(NamedItem item, int position, View view) {
        int viewType = getItemViewType(position);
        switch (viewType){
            // The cast assumes inflateView tagged this view with a PhoneViewHolder for the same
            // view type; a view of the other type would throw ClassCastException.
            case 0:
                ((PhoneViewHolder)view.getTag()).phoneLabel.setText(item.getName());
                break;

            case 1:
                ((ItemViewHolder)view.getTag()).itemName.setText(item.getName());
                break;

            default:
                throw new IllegalArgumentException("Unknown ViewType: " + viewType);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, 0 and 1.
        return 2;
    }

    class ItemViewHolder {
        @BindView(R.id.entry_name_tv) TextView itemName;

        ItemViewHolder(View v) {
            ButterKnife.bind(this, v);
            itemName.setTextColor(textColor);
        }
    }

    class PhoneViewHolder {
        @BindView(R.id.call_icon) ImageView callIcon;
        @BindView(R.id.phone) TextView phoneLabel;

        PhoneViewHolder(View v) {
            ButterKnife.bind(this, v);
            phoneLabel.setTextColor(textColor);
            TintKt.tintImageView(callIcon, textColor);
        }
    }
}
