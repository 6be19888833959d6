package com.ralvaren.android.ui.campaigns

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.View
import android.widget.TextView

import com.ralvaren.android.ResourceIds
import com.ralvaren.android.adapters.AbstractViewHolderAdapter
import com.ralvaren.android.common.BrandingProvider
import com.ralvaren.android.common.DateTimeUtils
import com.ralvaren.android.network.api.CampaignMessage
import com.ralvaren.android.whitelabel.hope.production.R

class CampaignMessageAdapter(context: Context?) :
        AbstractViewHolderAdapter<CampaignMessage, CampaignMessageAdapter.ViewHolder>(context, R.layout.item_campaign_message) {

    /**
     * Resolved once per adapter, which is why a branding change requires building a new adapter.
     */
    private val textColor = BrandingProvider.getInstance(context).branding.propertyBranding().textColor()

    /**
     * Row ids are message ids, so click handlers receive the message id directly.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    override fun bindItem(item: CampaignMessage, vh: ViewHolder, position: Int, view: View) {
        vh.bind(item)
    }

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    inner class ViewHolder(v: View) {

        private val itemView: View = v
        /**
         * One drawable per view holder, tinted again on every bind so recycled rows show the
         * current read state.
         */
        private val statusDot: Drawable? = ContextCompat.getDrawable(context, R.drawable.status_dot)

        init {
            // Text colour is set once when the holder is created, not on each bind.
            itemView.findViewById<TextView>(ResourceIds.Id.messageTitle).setTextColor(textColor)
            itemView.findViewById<TextView>(ResourceIds.Id.messageDate).setTextColor(textColor)
        }

        fun bind(item: CampaignMessage) {
            // The dot colour follows isRead: read and unread rows get different status colours.
            val colorId = if (item.isRead) R.color.read_status else R.color.unread_status

            statusDot?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(context, colorId))
            }

            itemView.findViewById<TextView>(ResourceIds.Id.messageTitle).apply{
                setCompoundDrawablesWithIntrinsicBounds(statusDot, null, null, null)
            }

            // The title line shows the message body, not the subject.
            itemView.findViewById<TextView>(ResourceIds.Id.messageTitle).text = item.body

            itemView.findViewById<TextView>(ResourceIds.Id.messageDate).text =
                    DateTimeUtils.formatFullDateTime(itemView.context, item.createdDate)
        }
    }
}
