/*
 * Renders inventory ticket items into the shared item_ticket row layout. createViewHolder wraps
 * each row view in a ViewHolder, whose constructor binds its fields through ButterKnife, and
 * bindItem hands every item to that holder's bind method.
 */
package com.ralvaren.android.ui.ticketlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

class InventoryItemsAdapter extends com.ralvaren.android.adapters.AbstractViewHolderAdapter<InventoryTicketItem, InventoryItemsAdapter.ViewHolder> {

	InventoryItemsAdapter(Context context) {
		super(context, R.layout.item_ticket);
	}

	@Override
	protected ViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	@Override
	protected void bindItem(InventoryTicketItem item, ViewHolder holder, int position, View view) {
		holder.bind(item);
	}

	class ViewHolder {

		@BindView(R.id.iconContainer)
		LinearLayout iconContainer;

		@BindView(R.id.icon)
		AliceImageView iconView;

		@BindView(R.id.iconLine1)
		TextView iconLine1View;

		@BindView(R.id.iconLine2)
		TextView iconLine2View;

		@BindView(R.id.title)
		TextView titleView;

		@BindView(R.id.descrLine1)
		TextView descrLine1View;

		@BindView(R.id.descrLine2)
		TextView descrLine2View;

		@BindView(R.id.messageBubble)
		ViewGroup messageBubble;

		@BindView(R.id.messageCount)
		TextView messageCount;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

		void bind(InventoryTicketItem item) {
			iconLine1View.setText(item.abbreviation);
			// Inventory rows use only the first icon line, so the second is hidden on every bind.
			iconLine2View.setVisibility(View.GONE);
			// Each branch sets visibility, so a holder earlier bound to an item with an image ends
			// up hidden when this item has none.
			if (item.imageUrl != null) {
				iconView.setImageUrl(item.imageUrl);
				iconView.setVisibility(View.VISIBLE);
			} else {
				iconView.setVisibility(View.GONE);
			}

			// ViewHolder is an inner class without its own getContext, so this calls the enclosing
			// adapter's.
			Context context = getContext();
			titleView.setText(item.identifier);
			// A period, when present, fills the first description line; otherwise the creation
			// date does.
			if (item.period != null) {
				descrLine1View.setText(item.period);
			} else {
				descrLine1View.setText(item.creationDate);
			}

			descrLine2View
					.setText(context.getString(R.string.ticket_created_by_fmt, item.createdBy));

			// INVISIBLE rather than GONE keeps the bubble's space; with 3 unread the count shows
			// "3", and with 0 it is hidden while the bubble stays.
			if (item.hasConversation()) {
				messageBubble.setVisibility(View.VISIBLE);
				if (item.getUnreadCount() > 0) {
					messageCount.setVisibility(View.VISIBLE);
					messageCount.setText(String.valueOf(item.getUnreadCount()));
				} else {
					messageCount.setVisibility(View.INVISIBLE);
				}
			} else {
				messageBubble.setVisibility(View.INVISIBLE);
			}
		}
	}
}
