/*
 * Shows the details of an inventory-item ticket and lets the guest open its edit screen.
 * loadTicket must run before reload or onLoad: it requires the ticket's inventory item and looks
 * up the item's type and, only when the type is found, its inventory. reload turns these into
 * labelled text rows, preferring the inventory's own labels over string resources, and passes them
 * to the view. The edit screen's result is matched in canHandle, which shows a snackbar on
 * success.
 */
package com.ralvaren.android.ui.ticketdetails

import android.app.Activity
import android.support.v4.app.Fragment
import com.ralvaren.android.common.GuestAnalytics
import com.ralvaren.android.models.Hotel
import com.ralvaren.android.models.forms.UiFieldVm
import com.ralvaren.android.models.forms.UiTextFieldVm
import com.ralvaren.android.models.inventory.Inventory
import com.ralvaren.android.models.inventory.InventoryItem
import com.ralvaren.android.models.inventory.InventoryItemType
import com.ralvaren.android.ui.editticket.EditInventoryItemActivity
import com.ralvaren.android.whitelabel.hope.production.R
import unnamed.HotelRepository
import unnamed.toUiField

class InventoryTicketPresenter(storage: HotelRepository) : TicketPresenter(storage) {

    private lateinit var inventoryItem: InventoryItem

    private lateinit var hotel: Hotel

    private var inventoryItemType: InventoryItemType? = null

    private var inventory: Inventory? = null

    override fun onLoad() {
        editInventoryItem()
    }

    override fun loadTicket(ticketId: Long) {
        super.loadTicket(ticketId)

        // A ticket of this type without an inventory item is rejected here, so the later lateinit
        // reads are only reached once it is set.
        inventoryItem = ticket.inventoryItem ?: throw IllegalArgumentException("InventoryItem should not be null for this Ticket Type.")
        hotel = ticketRepository.currentHotel

        inventoryItemType = ticketRepository.getInventoryItemType(inventoryItem.typeId())
        if (inventoryItemType != null) {
            inventory = ticketRepository.getInventory(inventoryItemType!!.inventoryId())
        }
    }

    override fun canHandle(requestCode: Int, resultCode: Int): Boolean {
        return handleActivityResult(requestCode, resultCode)
    }

    override fun reload(ticketId: Long) {
        super.reload(ticketId)

        val value = value ?: return
        val context = value.context

        value.logLifecycle(inventoryItemType?.name() ?: "")
        // Editing is offered only when the type is known and creatable by the guest.
        if (inventoryItemType != null && inventoryItemType!!.isCreatableByGuest) {
            value.enableEdit()
        }
        val fields = mutableListOf<UiFieldVm>()

        fields += UiTextFieldVm(context.getString(R.string.ticket_inv_type), inventoryItemType?.name() ?: "")

        val identifier = inventory?.identifierLabel() ?: context.getString(R.string.ticket_inv_identifier)
        fields += UiTextFieldVm(identifier, inventoryItem.identifier())

        if (inventoryItem.effectiveStart() != null) {
            val effectivePeriod = inventory?.effectivePeriodLabel() ?: context.getString(R.string.ticket_inv_period)

            fields += UiTextFieldVm(effectivePeriod, inventoryItem.getEffectivePeriod(context))
        }
        if (inventoryItem.price() != null) {
            fields += UiTextFieldVm(inventory?.priceLabel() ?: context.getString(R.string.ticket_price),
                    hotel.formatCurrency(inventoryItem.price()!!))
        }

        // Inventory-wide fields come before the type's own fields; a definition with no stored
        // value for this item adds no row.
        if (inventory?.fields() != null) {
            for (definition in inventory!!.fields()) {
                // This value is the item's stored field value, and it shadows the view held in the
                // outer value.
                val value = inventoryItem.values()[definition.id]
                if (value != null) {
                    fields += value.toUiField(context, definition)
                }
            }
        }

        if (inventoryItemType?.fields() != null) {
            for (definition in inventoryItemType!!.fields()) {
                val value = inventoryItem.values()[definition.id]
                if (value != null) {
                    fields += value.toUiField(context, definition)
                }
            }
        }

        // No summary block is passed for inventory tickets.
        value.showDetails(buildState(context, fields, null))
    }

    private fun editInventoryItem() {
        // Does nothing when the type or inventory was not found; the view must also be a Fragment
        // for the launch cast to succeed.
        if (inventoryItemType == null || inventory == null) return
        EditInventoryItemActivity.launch(value as Fragment, inventoryItemType!!.id, ticket.id, inventoryItem)
        val facility = ticketRepository.getFacility(inventory!!.facilityId())
        GuestAnalytics.MyStayEvents.MyStayInventoryEvents.itemEditSelect(inventory, facility, inventoryItem.id)
    }

    /**
     * For example, (100, RESULT_OK) shows the snackbar and returns true, while (100,
     * RESULT_CANCELED) or any other request code returns false so other handlers can take it.
     */
    private fun handleActivityResult(requestCode: Int, resultCode: Int): Boolean {
        when (requestCode) {
            // result of the edit inventory item screen
            100 ->
                when (resultCode) {
                    Activity.RESULT_OK -> value.showUpdatedSnackbar()
                    else -> return false
                }
            else -> return false
        }

        return true
    }

}
