/*
 * Callbacks through which CampaignMessagePresenter pushes the unread count and the messages, and
 * asks for adapter rebuilds.
 */
package com.ralvaren.android.ui.campaigns

import com.ralvaren.android.network.api.CampaignMessage

interface CampaignMessageView {

    fun showUnreadCount(count: Int)

    fun showMessages(messages: MutableList<CampaignMessage>)

    fun refreshAdapter()
}
