package com.ralvaren.android.ui.ticketlist;

/** Acts as a ViewModel for inventory-based ticket items. */
class InventoryTicketItem implements TicketItem {
    /**
     * Display values for one inventory ticket row; all values are computed when the item is built.
     */
    private final long ticketId;
    public final String identifier;
    public final String imageUrl;
    public final String abbreviation;
    public final String period;
    public final String createdBy;
    public final String creationDate;
    private final boolean hasConversation;
    /**
     * The number of unread conversations; it adds to the tab badge of this ticket's pane.
     */
    private final int unreadCount;

    InventoryTicketItem(long ticketId, String identifier, String imageUrl, String abbreviation, String period, String createdBy, String creationDate, boolean hasConversation, int unreadCount) {
        this.ticketId = ticketId;
        this.identifier = identifier;
        this.imageUrl = imageUrl;
        this.abbreviation = abbreviation;
        this.period = period;
        this.createdBy = createdBy;
        this.creationDate = creationDate;
        this.hasConversation = hasConversation;
        this.unreadCount = unreadCount;
    }

    @Override
    public long getTicketId() { return ticketId; }

    public boolean hasConversation() { return hasConversation; }

    @Override
    public int getUnreadCount() { return unreadCount; }
}
