/*
 * Shows the campaign inbox as a list and acts as the view for CampaignMessagePresenter. The
 * fragment attaches to the presenter in onViewCreated and detaches in onDestroyView. Each onResume
 * asks the presenter to refresh, which pushes the unread count into the title and the messages
 * into the adapter. A tap on a row opens CampaignMessageViewActivity for that row's id.
 */
package com.ralvaren.android.ui.campaigns

import android.os.Bundle
import android.view.View
import android.widget.ListView

import com.ralvaren.android.ResourceIds
import com.ralvaren.android.activities.MainActivity
import com.ralvaren.android.fragments.HotelFragment2
import com.ralvaren.android.network.api.CampaignMessage
import com.ralvaren.android.whitelabel.hope.production.R

import javax.inject.Inject

class CampaignMessageListFragment: HotelFragment2(), CampaignMessageView {

    @Inject
    lateinit var presenter: CampaignMessagePresenter

    /**
     * Last unread count from the presenter. getTitle2 shows it only when it is above zero.
     */
    private var unreadCount: Int = 0

    private lateinit var adapter: CampaignMessageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = CampaignMessageAdapter(context)

        (view.findViewById(ResourceIds.Id.list) as ListView).apply {
            adapter = this@CampaignMessageListFragment.adapter
        }

        // The id the list reports for the tapped row is passed on as the message id.
        view.findViewById<ListView>(ResourceIds.Id.list).setOnItemClickListener { parent, view, position, id ->
            CampaignMessageViewActivity.start(context, id)
        }

        // Attaching comes after the adapter is created, so presenter calls always find an adapter
        // ready.
        presenter.setValue(this)
    }

    override fun onDestroyView() {
        presenter.clearValue(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    override fun showUnreadCount(count: Int) {
        unreadCount = count
        updateTitle()
    }

    override fun showMessages(messages: MutableList<CampaignMessage>) {
        adapter.replaceItems(messages)
    }

    override fun getTitle2(): CharSequence {
        return if (unreadCount > 0) {
            // With 3 unread, the formatted title receives 3. With 0, the plain title string is
            // used instead.
            getString(R.string.title_my_apartment_inbox_fmt, unreadCount)
        } else {
            getString(R.string.title_my_apartment_inbox)
        }
    }

    override fun onInject() {
        (activity as MainActivity).activityComponent().inject(this)
    }

    /**
     * Rebuilds the adapter from the current activity, keeps its items, and reattaches it to the
     * list. The fragment's view must still exist for this to run.
     */
    override fun refreshAdapter() {
        val items = this.adapter.items
        this.adapter = CampaignMessageAdapter(activity)
        this.adapter.replaceItems(items)
        (view!!.findViewById(ResourceIds.Id.list) as ListView).apply {
            adapter = this@CampaignMessageListFragment.adapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_with_dynamic_bg
    }

    companion object {

        @JvmStatic
        fun newInstance(): CampaignMessageListFragment {
            return CampaignMessageListFragment()
        }
    }
}
