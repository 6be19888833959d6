package com.ralvaren.android.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.adapters.AbstractViewHolderAdapter;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.inventory.InventoryItemType;
import com.ralvaren.android.whitelabel.hope.production.R;

/**
 * Lists inventory item types by full title, one row per type, using the property branding text
 * colour.
 */
public class InventoryItemTypesAdapter extends
    AbstractViewHolderAdapter<InventoryItemType, InventoryItemTypesAdapter.ViewHolder> {

  private int textColor;

  public InventoryItemTypesAdapter(Context context) {
    super(context, R.layout.item_facility_entry);
    // The colour is read once at construction; a branding change afterwards does not reach
    // existing rows.
    textColor = BrandingProvider.getInstance(context).getBranding().propertyBranding().textColor();
  }

  /**
   * Bind data to the widgets stored by the given {@code viewHolder} of the list item.
   *
   * @param item the model to bind
   * @param viewHolder the ViewHolder with widgets to bind data to
   * @param itemView the item view
   */
  @Override
  protected void bindItem(InventoryItemType item, ViewHolder viewHolder,
                          int position, View itemView) {
    viewHolder.name.setText(item.fullTitle());
  }

  @Override public long getItemId(int position) {
    // Stable row ids come from the model id, so rows are identified by type rather than by
    // position.
    return getItem(position).getId();
  }

  @Override protected ViewHolder createViewHolder(View convertView) {
    return new ViewHolder(convertView);
  }

  /**
   * ViewHolder for the item layout.
   */
  class ViewHolder {
    @BindView
    TextView name;

    ViewHolder(View convertView) {
      ButterKnife.bind(this, convertView);
      // Colour is applied when the holder is created, not on each bind, since it is the same for
      // every row.
      name.setTextColor(textColor);
    }
  }
}
