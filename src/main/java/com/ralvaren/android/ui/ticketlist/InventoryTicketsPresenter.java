package com.ralvaren.android.ui.ticketlist;

import android.content.Context;

import com.ralvaren.android.common.GuestAnalytics.MyStayEvents.MyStayInventoryEvents;
import com.ralvaren.android.models.Conversation;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.models.inventory.InventoryItem;
import com.ralvaren.android.models.inventory.InventoryItemType;
import com.ralvaren.android.ui.ticketdetails.TicketDetailsActivity;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

import unnamed.HotelRepository;
import unnamed.Strings;

/**
 * Lists the tickets whose item type belongs to one inventory, split into open and closed tabs.
 */
class InventoryTicketsPresenter extends TicketsPresenter<TicketItem> {
    private final long inventoryId;
    private Inventory inventory;
    private String guestLabel;

    InventoryTicketsPresenter(long inventoryId, HotelRepository ticketRepository) {
        super(ticketRepository);
        this.inventoryId = inventoryId;
    }

    @Override
    protected void configureTabs() {
        Context context = value.getContext();
        value.setTabLabels(context.getString(R.string.status_open), context.getString(R.string.status_closed));
        setupAdapters();
    }

    @Override
    protected void loadData() {
        // This may be null; refreshItems and openTicket then dereference it, so loadData must find
        // the inventory.
        inventory = ticketRepository.getInventory(inventoryId);
        guestLabel = ticketRepository.getCurrentHotel().getGuestLabelOverride(value.getContext().getResources());
    }

    @Override
    protected void refreshItems() {
        value.setTitle(inventory.name());
        // The create action is only offered for an inventory with item types that can be created.
        if (inventory.hasCreatableItemTypes()) {
            value.showCreateOption();
        }
        super.refreshItems();
    }

    @Override
    protected List<Ticket> fetchTickets() {
        // Returns all inventory tickets; createInventoryItem filters them down to this inventory.
        return ticketRepository.getInventoryTickets();
    }

    @Override
    protected TicketItem createItem(Context context, Ticket ticket) {
        return createInventoryItem(context, ticket);
    }

    protected InventoryTicketItem createInventoryItem(Context context, Ticket ticket) {
        InventoryItem item = ticket.getInventoryItem();
        long typeId = item.typeId();
        InventoryItemType itemType = ticketRepository.getInventoryItemType(typeId);

        // A ticket with an unknown item type or one from another inventory gives null, which
        // refreshItems skips.
        if (itemType == null || itemType.inventoryId() != inventory.getId()) {
            return null;
        }

        Conversation conversation = ticketRepository.getConversation(ticket.getId());
        boolean hasConversation = conversation != null && !conversation.isEmpty();
        // A conversation with no entries still has its unread count taken; a missing one counts as
        // zero.
        int unreadCount = conversation == null ? 0 : ticketRepository.countUnreadConversations(conversation);

        return new InventoryTicketItem(ticket.getId(),
                item.identifier(), Strings.firstNonEmpty(itemType.imageUrl(), inventory.imageUrl()), itemType.abbreviation(),
                item.getEffectivePeriod(context),
                ticket.getCreatedBy(guestLabel), ticket.getCreationDateText(context), hasConversation, unreadCount);
    }

    @Override
    void openTicket(Context context, long ticketId) {
        TicketDetailsActivity.start(context, ticketId);

        Facility facility = ticketRepository.getFacility(inventory.facilityId());
        Ticket ticket = ticketRepository.getTicket(ticketId);

        ((MyStayInventoryEvents) null).itemSelect(inventory, facility, ticket.getInventoryItem().getId());
    }

    @Override
    void onCreateRequested() {
        value.openTicket(inventory.getId(), inventory.facilityId());

        ((MyStayInventoryEvents) null).addSelect(inventory, ticketRepository.getFacility(inventory.facilityId()));
    }

    @Override
    protected void setupAdapters() {
        Context context = value.getContext();
        value.setAdapters(new InventoryItemsAdapter(context), new InventoryItemsAdapter(context));
    }
}
