/*
 * Shows the details of a menu-order ticket: a summary of ordered items with the order total, then
 * delivery time, chosen options, special info and, unless messaging is enabled, the staff comment.
 * loadTicket must run first, since reload reads the menu order it stores.
 */
package com.ralvaren.android.ui.ticketdetails

import com.ralvaren.android.common.AppPreferences
import com.ralvaren.android.common.DateTimeUtils
import com.ralvaren.android.common.GuestAnalytics
import com.ralvaren.android.models.GuestMenuOrder
import com.ralvaren.android.models.forms.UiTextFieldVm
import com.ralvaren.android.whitelabel.hope.production.R
import unnamed.HotelRepository

class MenuOrderTicketPresenter(storage: HotelRepository) : TicketPresenter(storage) {

    /**
     * Read once when the presenter is built, so a later change to the messaging setting does not
     * affect this instance.
     */
    private val staffView = AppPreferences.getInstance().isMessagingEnabled
    private lateinit var menuOrder: GuestMenuOrder

    override fun loadTicket(ticketId: Long) {
        super.loadTicket(ticketId)

        menuOrder = ticket.guestMenuOrder ?: throw IllegalArgumentException("MenuOrder should not be null for this Ticket Type.")
    }

    override fun reload(ticketId: Long) {
        super.reload(ticketId)

        val value = value ?: return
        val context = value.context
        value.logLifecycle(menuOrder.menuName)

        val itemFields = mutableListOf<UiTextFieldVm>()
        // Each ordered item becomes one summary row labelled by the menu item's name.
        for (menuOrderItem in menuOrder.guestMenuOrderItems) {
            itemFields.add(UiTextFieldVm(menuOrderItem.menuItem.name,
                    menuOrderItem.orderQuantityPriceDescription(context)))
        }
        val total = menuOrder.calculateTotalString(context)
        val summary = TicketDetailsState.Summary(itemFields, total)

        val fields = mutableListOf<UiTextFieldVm>()

        if (menuOrder.deliveryTime != null) {
            fields += UiTextFieldVm(context.getString(R.string.delivery_time),
                    DateTimeUtils.formatDateTimeLong(context, menuOrder.deliveryTime!!))
        }

        for (guestMenuOrderOption in menuOrder.guestMenuOrderOptions) {
            fields += UiTextFieldVm(guestMenuOrderOption.menuOption.name, guestMenuOrderOption.displayValue)
        }

        fields += UiTextFieldVm(context.getString(R.string.special_info), ticket.specialInfo)

        if (!staffView) {
            fields += UiTextFieldVm(context.getString(R.string.staff_comment), ticket.approvedComment)
        }

        // Rows with a null or blank value are dropped, so an empty special info or staff comment
        // shows nothing.
        val filteredFields = fields.filter { !it.value.isNullOrBlank() }

        value.showDetails(buildState(context, filteredFields, summary))

        // Logged only after the details are shown, and only when a view is attached.
        GuestAnalytics.MyStayEvents.ordersDetailsView(ticket)
    }
}
