/*
 * Hosts the form for adding or editing one inventory item, optionally within a ticket. The launch
 * helpers pack the item type id, ticket id and optional item into the intent. handleIntent unpacks
 * them into fields, onCreate passes them to the presenter, and configureMenu relabels the submit
 * action when there is no item. Presenter failures and validation errors appear as snackbars over
 * the content layout.
 */
package com.ralvaren.android.ui.editticket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.view.Menu
import android.widget.LinearLayout
import com.ralvaren.android.RalvaRen
import com.ralvaren.android.ResourceIds
import com.ralvaren.android.models.inventory.InventoryItem
import com.ralvaren.android.ui.forms.BaseFormActivity
import com.ralvaren.android.whitelabel.hope.production.R
import javax.inject.Inject
import unnamed.ActivityHolder
import unnamed.Strings
import unnamed.ValueUtils

class EditInventoryItemActivity : BaseFormActivity<EditTicketFormController>() {

    @Inject
    override lateinit var presenter: EditTicketFormController
    private var itemTypeId: Long = 0L
    private var item: InventoryItem? = null
    /**
     * Null when the intent carried 0 or no ticket id.
     */
    private var ticketId: Long? = null
    /**
     * Read by configureMenu; false means a new item, so the submit action is titled add.
     */
    private var hasItem = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives whatever handleIntent stored; missing extras arrive as type id 0, a null item
        // and a null ticket.
        presenter.bindItem(itemTypeId, item, ticketId)
    }

    override fun handleIntent(intent: Intent) {
        itemTypeId = intent.getLongExtra(EXTRA_ITEM_TYPE_ID, 0)
        // A ticket id of 0 means no ticket
        ticketId = ValueUtils.nullIfEquals(intent.getLongExtra(EXTRA_TICKET_ID, 0L), 0L)
        item = intent.getParcelableExtra(EXTRA_ITEM)
        hasItem = item != null
    }

    override fun configureMenu(menu: Menu) {
        if (!hasItem) {
            menu.findItem(R.id.actionSubmit).setTitle(R.string.add)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Submit the form once the screen started with request code 11 returns OK
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            submitForm()
        }
        // The base class still sees every result, including code 11 after the form has been
        // submitted.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun initBeforeCreate() {
        RalvaRen
            .get()
            .appComponent()
            .editInventoryItemComponent(ActivityHolder(this))
            .inject(this)
    }

    /**
     * Unlike the reservation screen, this one formats the title into the first line; a missing
     * message falls back to the default recovery text on the second line.
     */
    override fun showDialog(title: String, message: String?) {
        val finalMessage = "${getString(R.string.request_failed_fmt, title)}\n" +
            Strings.orDefault(message, getString(R.string.network_request_failure_default_recovery_message))

        Snackbar
            .make(findViewById<LinearLayout>(ResourceIds.Id.content), finalMessage, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showError(validationMessage: String) {
        Snackbar
            .make(
                findViewById<LinearLayout>(ResourceIds.Id.content),
                getString(R.string.place_order_validation_message_fmt, validationMessage),
                Snackbar.LENGTH_INDEFINITE
            )
            .show()
    }

    companion object {

        private val EXTRA_ITEM_TYPE_ID: String = "EXTRA_ITEM_TYPE_ID"
        private val EXTRA_TICKET_ID: String = "EXTRA_TICKET_ID"
        private val EXTRA_ITEM: String = "EXTRA_ITEM"

        @JvmStatic
        fun launch(fragment: Fragment, ticketItemTypeId: Long) = launch(fragment, ticketItemTypeId, 0, null)

        fun launch(fragment: Fragment, itemTypeId: Long, ticketId: Long, item: InventoryItem?) {
            fragment.startActivityForResult(createIntent(fragment.context, itemTypeId, ticketId, item), 100)
        }

        /**
         * All three extras are written every time; a null item is read back as null, which sets
         * hasItem to false.
         */
        private fun createIntent(
            ctx: Context?,
            itemTypeId: Long,
            ticketId: Long,
            inventoryItem: InventoryItem?
        ): Intent = Intent(ctx, EditInventoryItemActivity::class.java)
            .putExtra(EXTRA_ITEM_TYPE_ID, itemTypeId)
            .putExtra(EXTRA_TICKET_ID, ticketId)
            .putExtra(EXTRA_ITEM, inventoryItem)
    }
}
