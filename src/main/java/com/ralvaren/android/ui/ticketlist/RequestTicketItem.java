package com.ralvaren.android.ui.ticketlist;

/** Acts as a ViewModel for request tickets. */
class RequestTicketItem implements TicketItem {
    /**
     * Display values for one request ticket row; the facility fields are null when the facility is
     * not found.
     */
    private final long ticketId;
    public final String name;
    public final String facilityName;
    public final String facilityIconUrl;
    public final String status;
    /**
     * A color resource id, so it must be resolved through a Context before use.
     */
    public final int statusColorResId;
    public final String creationDate;
    public final String timeSinceCreation;
    private final boolean hasConversation;
    private final int unreadCount;

    public RequestTicketItem(long ticketId, String name, String facilityName, String facilityIconUrl, String status, int statusColorResId, String creationDate, String timeSinceCreation, boolean hasConversation, int unreadCount) {
        this.ticketId = ticketId;
        this.name = name;
        this.facilityName = facilityName;
        this.facilityIconUrl = facilityIconUrl;
        this.status = status;
        this.statusColorResId = statusColorResId;
        this.creationDate = creationDate;
        this.timeSinceCreation = timeSinceCreation;
        this.hasConversation = hasConversation;
        this.unreadCount = unreadCount;
    }

    @Override
    public long getTicketId() { return ticketId; }

    public boolean hasConversation() { return hasConversation; }

    @Override
    public int getUnreadCount() { return unreadCount; }
}
