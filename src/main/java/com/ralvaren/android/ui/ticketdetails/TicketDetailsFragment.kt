/*
 * Shows one ticket's details as rows that are built by hand into the content container. The
 * fragment reads the ticket id from its arguments, picks a presenter for the ticket's type, and
 * attaches itself as that presenter's view. It asks the presenter to reload on resume and whenever
 * a SecondaryFileStore event arrives. The presenter answers through showDetails, enableEdit and
 * the other view methods. When messaging is enabled, a comment input is shown, the conversation is
 * fetched on resume, and its messages are appended under the details.
 */
package com.ralvaren.android.ui.ticketdetails

import android.annotation.SuppressLint
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject

import com.ralvaren.android.activities.BaseActivity
import com.ralvaren.android.activities.GalleryActivity
import com.ralvaren.android.adapters.ImageAdapter
import com.ralvaren.android.common.AppPreferences
import com.ralvaren.android.fragments.BaseFragment
import com.ralvaren.android.models.Hotel
import com.ralvaren.android.models.forms.ImageDto
import com.ralvaren.android.models.forms.UiImagesFieldVm
import com.ralvaren.android.models.forms.UiTextFieldVm
import com.ralvaren.android.network.ConversationTask
import com.ralvaren.android.network.SendMessageTask
import com.ralvaren.android.theme.PropertyBranding
import com.ralvaren.android.whitelabel.hope.production.R
import kotlinx.android.synthetic.main.fragment_page_ticket_details.*
import kotlinx.android.synthetic.main.item_formfield_images_noneditable.view.*
import unnamed.HotelRepository
import unnamed.SecondaryFileStore
import unnamed.tintDrawable

class TicketDetailsFragment: BaseFragment(), TicketDetailsView {

    /**
     * Stays null when onCreate finds no ticket. Every later use checks for null, so a fragment
     * that is finishing does nothing.
     */
    private var presenter: TicketPresenter? = null
    @Inject
    lateinit var inflater: LayoutInflater
    private var ticketId: Long = 0
    private var editMenuItem: MenuItem? = null
    /**
     * Kept so that onCreateOptionsMenu can apply it when enableEdit runs before the menu exists.
     */
    private var editEnabled = false
    private var iconTint = 0
    /** With messaging on, the ticket's comment conversation replaces the staff comment. */
    private val messaging = AppPreferences.getInstance().isMessagingEnabled

    @Inject
    lateinit var storage: HotelRepository
    @Inject
    lateinit var propertyBranding: PropertyBranding

    override fun onInject() { (activity as TicketDetailsActivity).component.inject(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Missing arguments fall back to id 0, which goes through the same lookup.
        ticketId = arguments?.getLong("arg:ticketId")?: 0

        val ticket = storage.getTicket(ticketId)
        // For an unknown ticket the screen is closed and presenter stays null.
        if (ticket == null) {
            activity?.finish()
            return
        }
        presenter = TicketPresenter.forTicketType(ticket.ticketType, storage)
        enableEventBus()
        val hotel = Hotel.from(context)
        iconTint = propertyBranding.tabBarIconSelectedColor(hotel.color)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached here and detached in onDestroyView, so the presenter only reaches this fragment
        // while its view exists.
        presenter?.setValue(this)
        if (presenter != null && messaging) {
            view.findViewById<View>(R.id.commentInputContainer).visibility = View.VISIBLE
            view.findViewById<View>(R.id.sendBtn).setOnClickListener { sendComment(view.findViewById(R.id.edit_message)) }
        }
    }

    private fun sendComment(input: EditText) {
        val conversation = storage.getConversation(ticketId)
        val text = input.text.toString().trim()
        // With no conversation or blank text, the function returns early, so the input keeps its
        // text and nothing is sent.
        if (conversation == null || text.isEmpty()) return
        // The input is cleared before the background send starts, whatever the send's outcome.
        input.text = null
        SendMessageTask(activity, ticketId, conversation.id, text).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Event-bus handler; any SecondaryFileStore event re-renders the current ticket.
     */
    fun onEventMainThread(event: SecondaryFileStore) {
        presenter?.reload(ticketId)
    }

    override fun onResume() {
        super.onResume()
        // Re-renders on every resume. With messaging on, the conversation is also fetched in the
        // background.
        presenter?.reload(ticketId)
        if (presenter != null && messaging) {
            ConversationTask(activity, ticketId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    override fun onDestroyView() {
        presenter?.clearValue(this)
        super.onDestroyView()
    }

    override fun getLayoutId() = R.layout.fragment_page_ticket_details

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_ticket_details, menu)
        editMenuItem = menu.findItem(R.id.actionEdit)
        editMenuItem?.apply {
            // Hidden until enableEdit has run.
            isVisible = editEnabled
            icon = icon.tintDrawable(iconTint)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.actionEdit -> {
                // The edit action is handed entirely to the presenter.
                presenter?.onLoad()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result reaches the base class only when a presenter exists and does not claim it.
        // With no presenter, the result is dropped.
        if (presenter != null && presenter?.canHandle(requestCode, resultCode) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun logLifecycle(title: String) {
        (activity as BaseActivity).setTitle2(title)
    }

    override fun showDetails(vm: TicketDetailsState) {
        // Each call rebuilds the whole list, so repeated reloads never stack duplicate rows.
        content.removeAllViews()

        // The status row goes either first or last, depending on the state
        if (vm.hasAssignee) {
            addStatusRow(vm.statusField)
        }

        // Summary items without a value are skipped. The total row is added whenever a summary
        // exists.
        vm.summary?.apply {
            items.forEach {
                if (it.value != null) {
                    addTextRow(it.label, it.value)
                }
            }
            addTotalRow(totalPrice)
        }

        // Field types other than text and images add no row.
        vm.fields.forEach {
            when (it) {
                is UiTextFieldVm ->
                    addLabeledRow(it.label, it.value)
                is UiImagesFieldVm ->
                    addImagesRow(it.label, it.images)
            }
        }

        if (!vm.hasAssignee) {
            addStatusRow(vm.statusField)
        }
        addFooterRow(vm.createdByOnInfoField)
        // Each message becomes a labeled row after the footer, with its creation date as the
        // label. The conversation is then marked seen, so rendering counts as reading it.
        val conversation = if (messaging) storage.getConversation(ticketId) else null
        if (conversation != null) {
            conversation.messages().forEach { addLabeledRow(it.getCreationDateText(context), it.text()) }
            storage.markConversationSeen(conversation)
        }
    }

    override fun enableEdit() {
        editEnabled = true
        // The item may not exist yet; the flag covers that case.
        editMenuItem?.isVisible = true
    }

    override fun showUpdatedSnackbar() {
        Snackbar.make(content, R.string.inventory_item_updated, Snackbar.LENGTH_LONG).show()
    }

    private fun addTotalRow(title: String) {
        // Inflated without a parent, so layout params on the XML root are not applied. The same
        // holds for every row builder here.
        val totalView = inflater.inflate(R.layout.item_formfield_menu_total, null)
        (totalView.findViewById(R.id.form_menu_total) as TextView).text = title
        content.addView(totalView)
    }

    @SuppressLint("SetTextI18n")
    private fun addTextRow(label: String, value: String) {
        val item = (inflater.inflate(R.layout.item_formfield_menu_item, null) as TextView).apply {
            text = "$label\n$value"
        }
        content.addView(item)
    }

    private fun addFooterRow(text: String) {
        val footer = (inflater.inflate(R.layout.item_formfield_footer_noneditable, null) as TextView).apply {
            this.text = text
        }
        content.addView(footer)
    }

    private fun addStatusRow(status: TicketDetailsState.StatusInfo) {
        addNoneditableRow(
            status.label, status.value, status.timeText, status.colorResId
        )
    }

    private fun addLabeledRow(label: String, value: String?)
        = addNoneditableRow(label, value, null, -1)

    private fun addImagesRow(label: String, images: List<ImageDto>) {
        val row = inflater.inflate(R.layout.item_formfield_images_noneditable, null)

        row.formLabel.text = label
        row.carousel.adapter = ImageAdapter(row.context, images.map { it.uri }) { uris, pos ->
            GalleryActivity.start(row.context, uris, pos)
        }
        row.carousel.layoutManager = LinearLayoutManager(row.context).apply {
            orientation = LinearLayout.HORIZONTAL
        }

        content.addView(row)
    }

    private fun addNoneditableRow(label: String, value: String?, time: CharSequence?, @ColorRes dotColor: Int) {
        val row = inflater.inflate(R.layout.item_formfield_noneditable, null)
        (row.findViewById(R.id.formLabel) as TextView).text = label
        val valueView = row.findViewById(R.id.formValue) as TextView
        valueView.text = value
        // Tints the status_dot drawable with the given color resource and places it to the left of
        // the value.
        if (dotColor != -1) {
            val context = valueView.context
            val d = ContextCompat.getDrawable(context, R.drawable.status_dot)
                ?.tintDrawable(ContextCompat.getColor(context, dotColor))
            valueView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null)
        }
        // The time view keeps its layout default visibility unless a time is given.
        if (time != null) {
            (row.findViewById(R.id.form_status_time) as TextView).apply {
                visibility = View.VISIBLE
                text = time
            }
        }
        content.addView(row)
    }

    companion object {
        @JvmStatic
        fun newInstance(ticketId: Long) =
            TicketDetailsFragment().apply {
                // The key must match the one read in onCreate, or the fragment falls back to
                // ticket id 0.
                arguments = Bundle(1).apply {
                    putLong("arg:ticketId", ticketId)
                }
            }
    }
}
