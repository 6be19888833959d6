/*
 * Presents a ticket whose details are a guest service request. Loading takes the request out of
 * the ticket and keeps it in a lateinit field. Reloading turns the request's options into form
 * fields and hands them to the attached view, so the load path must run before any reload.
 */
package com.ralvaren.android.ui.ticketdetails

import com.ralvaren.android.common.AppPreferences
import com.ralvaren.android.common.GuestAnalytics
import com.ralvaren.android.models.GuestServiceRequest
import com.ralvaren.android.models.forms.UiFieldVm
import com.ralvaren.android.models.forms.UiTextFieldVm
import com.ralvaren.android.whitelabel.hope.production.R
import unnamed.HotelRepository
import unnamed.toUiField

class ServiceRequestTicketPresenter(storage: HotelRepository): TicketPresenter(storage) {
    private lateinit var serviceRequest: GuestServiceRequest
    private val hideStaffComment = AppPreferences.getInstance().isMessagingEnabled

    override fun loadTicket(ticketId: Long) = loadServiceRequest(ticketId)
    override fun reload(ticketId: Long) = renderServiceRequest(ticketId)

    fun loadServiceRequest(ticketId: Long) {
        super.loadTicket(ticketId)
        // requireNotNull throws IllegalArgumentException with this message when the ticket carries
        // no service request.
        serviceRequest = requireNotNull(ticket.guestServiceRequest, { "ServiceRequest should not be null for this Ticket Type." })
    }

    fun renderServiceRequest(ticketId: Long) {
        super.reload(ticketId)
        // With no view attached, nothing is built and no analytics event is sent.
        val view = value ?: return
        val context = view.context

        view.logLifecycle(serviceRequest.serviceName)

        val fields = mutableListOf<UiFieldVm>()

        // Options whose service option is marked internal are left out of the shown fields.
        val filteredOptions = serviceRequest.guestServiceRequestOptions.filter { !it.serviceOption.isInternal }
        filteredOptions.forEach {
            fields.add(it.toUiField(context))
        }

        fields.add(UiTextFieldVm(context.getString(R.string.special_info), ticket.specialInfo))

        // When messaging is on, the staff comment row is left out.
        if (!hideStaffComment) {
            fields.add(UiTextFieldVm(context.getString(R.string.staff_comment), ticket.approvedComment))
        }

        val vm: TicketDetailsState = buildState(context, fields, null)
        view.showDetails(vm)
        GuestAnalytics.MyStayEvents.servicesDetailsView(ticket)

    }

}
