/*
 * Shows FacilityItem rows with the item_facility_group layout. createViewHolder wraps a row view
 * in a ViewHolder whose two TextViews ButterKnife binds. bindItem sets the name directly and
 * passes the info text to TextViewKt.setTextOrHide.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FacilityItem;
import unnamed.TextViewKt;

public class FacilityGroupAdapter extends AbstractViewHolderAdapter<FacilityItem, FacilityGroupAdapter.ViewHolder> {

    public FacilityGroupAdapter(Context context) {
        super(context, R.layout.item_facility_group);
    }

    @Override
    protected void bindItem(FacilityItem item, ViewHolder holder, int position, View view) {

        holder.facilityName.setText(item.getName());
        TextViewKt.setTextOrHide(holder.facilityInfo, item.getInfo());

    }

    @Override
    protected ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    class ViewHolder {
        @BindView(R.id.entry_name_tv)
        TextView facilityName;
        @BindView(R.id.facility_information_tv)
        TextView facilityInfo;


        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
