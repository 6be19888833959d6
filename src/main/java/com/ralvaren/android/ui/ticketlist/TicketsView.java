package com.ralvaren.android.ui.ticketlist;

import android.content.Context;

import com.ralvaren.android.adapters.AbstractListAdapter;

import java.util.List;

/** TicketsPresenter uses this as a rendering output. */
interface TicketsView {
    /**
     * Null while the fragment has no activity.
     */
    Context getContext();

    void setTabLabels(String left, String right);

    void setBadgeCounts(int left, int right);

    void setAdapters(AbstractListAdapter<? extends TicketItem> left, AbstractListAdapter<? extends TicketItem> right);

    /**
     * Left gets the non-terminal tickets, right the terminal ones.
     */
    void setItems(List<? extends TicketItem> left, List<? extends TicketItem> right);

    void setTitle(CharSequence title);

    void showCreateOption();

    /**
     * Opens the create screen for an inventory.
     */
    void openTicket(long inventoryId, long facilityId);
}
