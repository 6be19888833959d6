/*
 * Holds the attached inbox view and feeds it from HotelRepository. Attaching registers the
 * presenter with the EventBus and detaching unregisters it, so events only arrive while a view is
 * held. A RefreshEvent reloads the count and the messages, and a ResetEvent asks the view to
 * rebuild its adapter.
 */
package com.ralvaren.android.ui.campaigns

import unnamed.HotelRepository
import unnamed.RefreshEvent
import unnamed.ResetEvent
import unnamed.ValueHolder
import de.greenrobot.event.EventBus

class CampaignMessagePresenter(private val storage: HotelRepository) : ValueHolder<CampaignMessageView>() {

    fun refresh() {
        // Does nothing when no view is attached.
        val view = value ?: return

        view.showUnreadCount(storage.countCampaignMessages())
        view.showMessages(storage.getCampaignMessages())
    }

    fun onEventMainThread(event: RefreshEvent) {
        refresh()
    }

    fun onEventMainThread(event: ResetEvent) {
        value.refreshAdapter()
    }

    override fun setValue(view: CampaignMessageView) {
        super.setValue(view)
        EventBus.getDefault().register(this)
    }

    override fun clearValue(view: CampaignMessageView) {
        EventBus.getDefault().unregister(this)
        super.clearValue(view)
    }
}
