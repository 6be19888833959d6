package com.ralvaren.android.ui.ticketlist;

/**
 * Common row data used for click handling and badge sums.
 */
interface TicketItem {
    long getTicketId();

    int getUnreadCount();
}
