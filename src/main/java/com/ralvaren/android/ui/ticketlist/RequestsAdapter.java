/*
 * Renders request ticket items into the shared item_ticket layout. The constructor reads the
 * property branding once through BrandingProvider, and each ViewHolder applies its text color to
 * three text views when created. bindItem then fills status, name, facility, dates, message bubble
 * and facility icon for every item.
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
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.whitelabel.hope.production.R;

class RequestsAdapter extends com.ralvaren.android.adapters.AbstractViewHolderAdapter<RequestTicketItem, RequestsAdapter.ViewHolder> {
	/**
	 * Read by each ViewHolder constructor, which reaches it through the enclosing adapter
	 * instance.
	 */
	private PropertyBranding propertyBranding;

	RequestsAdapter(Context context) {
		super(context, R.layout.item_ticket);

		com.ralvaren.android.common.BrandingProvider brandingProvider = com.ralvaren.android.common.BrandingProvider.getInstance(context);
		propertyBranding = brandingProvider.getBranding().propertyBranding();
	}

	@Override
	protected void bindItem(final RequestTicketItem item, final ViewHolder holder, final int position, final View view) {
		// The status color resource tints the icon container behind the status text.
		holder.iconContainer.setBackgroundResource(item.statusColorResId);
		holder.textViewRequested.setText(item.status);
		holder.textViewServiceName.setText(item.name);
		holder.textViewActionName.setText(item.facilityName);
		holder.textViewCreatedDate.setText(item.creationDate);
		holder.textViewTimeInterval.setText(item.timeSinceCreation);

		// Bubble space is kept with INVISIBLE; an unread count of 2 shows "2", and a count of 0
		// hides only the count.
		if (item.hasConversation()) {
			holder.messageBubble.setVisibility(View.VISIBLE);
			if (item.getUnreadCount() > 0) {
				holder.messageCount.setVisibility(View.VISIBLE);
				holder.messageCount.setText(String.valueOf(item.getUnreadCount()));
			} else {
				holder.messageCount.setVisibility(View.INVISIBLE);
			}
		} else {
			holder.messageBubble.setVisibility(View.INVISIBLE);
		}

		// Clears whatever image the holder showed before the new url is applied.
		holder.image.clearImage();
		holder.image.setImageUrl(item.facilityIconUrl);
	}

	@Override
	protected ViewHolder createViewHolder(View view) {
		return new ViewHolder(view);
	}

	class ViewHolder {
		@BindView(R.id.messageBubble)
		ViewGroup messageBubble;

		@BindView(R.id.messageCount)
		TextView messageCount;

		@BindView(R.id.iconContainer)
		LinearLayout iconContainer;

		@BindView(R.id.iconLine1)
		TextView textViewRequested;

		@BindView(R.id.title)
		TextView textViewServiceName;

		@BindView(R.id.descrLine1)
		TextView textViewActionName;

		@BindView(R.id.descrLine2)
		TextView textViewCreatedDate;

		@BindView(R.id.iconLine2)
		TextView textViewTimeInterval;

		@BindView(R.id.icon)
		AliceImageView image;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
			// Colors are applied once per holder, not per bind, so every item the holder later
			// shows keeps the branding text color.
			textViewServiceName.setTextColor(propertyBranding.textColor());
			textViewCreatedDate.setTextColor(propertyBranding.textColor());
			textViewActionName.setTextColor(propertyBranding.textColor());
		}
	}
}
