package com.ralvaren.android.ui.ticketlist;

import android.content.Context;

import com.ralvaren.android.common.GuestAnalytics.MyStayEvents.MyStayRequestEvents;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

import unnamed.HotelRepository;

/**
 * Lists menu and service tickets in active and completed tabs; every ticket gives an item.
 */
class RequestTicketsPresenter extends TicketsPresenter<TicketItem> {
    RequestTicketsPresenter(HotelRepository ticketRepository) {
        super(ticketRepository);
    }

    @Override
    protected void configureTabs() {
        Context context = value.getContext();
        // The title is set here once, before any item refresh.
        value.setTitle(context.getString(R.string.title_my_apartment_requests));
        value.setTabLabels(context.getString(R.string.status_active), context.getString(R.string.status_completed));
        setupAdapters();
    }

    @Override
    protected List<Ticket> fetchTickets() {
        return ticketRepository.getMenuAndServiceTickets();
    }

    @Override
    protected TicketItem createItem(Context context, Ticket ticket) {
        return createRequestItem(context, ticket);
    }

    protected RequestTicketItem createRequestItem(Context context, Ticket ticket) {
        Conversation conversation = ticketRepository.getConversation(ticket.getId());
        Facility facility = ticketRepository.getFacility(ticket.getFacilityId());
        // A ticket whose facility is missing still gets a row, without name or icon.
        String facilityName = facility != null ? facility.getName() : null;
        String facilityIconUrl = facility != null ? facility.getIconUrl() : null;
        boolean hasConversation = conversation != null && !conversation.isEmpty();
        int unreadCount = conversation == null ? 0 : ticketRepository.countUnreadConversations(conversation);

        return new RequestTicketItem(
                ticket.getId(),
                ticket.getName(),
                facilityName, facilityIconUrl,
                ticket.getStatus().getValue(),
                ticket.getStatusColorResId(),
                ticket.getCreationDateText(context),
                ticket.getTimeSinceCreationText(),
                hasConversation, unreadCount);
    }

    @Override
    public void openTicket(Context context, long ticketId) {
        TicketDetailsActivity.start(context, ticketId);

        // Assumes the clicked ticket is still in the repository; ticket is dereferenced without a
        // check.
        Ticket ticket = ticketRepository.getTicket(ticketId);

        MyStayRequestEvents.requestItemSelect(ticketRepository.getFacility(ticket.getFacilityId()), ticketId);
    }

    @Override
    protected void setupAdapters() {
        Context context = value.getContext();
        value.setAdapters(new RequestsAdapter(context), new RequestsAdapter(context));
    }

}
