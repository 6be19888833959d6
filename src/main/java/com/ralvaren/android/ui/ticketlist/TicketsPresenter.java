package com.ralvaren.android.ui.ticketlist;

import android.content.Context;

import com.ralvaren.android.common.GuestAnalytics.MyStayEvents.MyStayInventoryEvents;
import com.ralvaren.android.common.GuestAnalytics.MyStayEvents.MyStayRequestEvents;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.inventory.Inventory;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import unnamed.HotelRepository;
import unnamed.PingEvent;
import unnamed.PrimaryFileStore;
import unnamed.RefreshEvent;
import unnamed.ResetEvent;
import unnamed.SecondaryFileStore;
import unnamed.ValueHolder;

/**
 * Owns the view while it is attached and turns repository tickets into the two panes and badge
 * counts.
 */
public abstract class TicketsPresenter<T extends TicketItem> extends ValueHolder<TicketsView> {
    protected HotelRepository ticketRepository;

    TicketsPresenter(HotelRepository ticketRepository) {
        this.ticketRepository = ticketRepository;
    }

    protected void refreshItems() {
        // Events may come in after detach; without a view there is nothing to render.
        if (value == null) {
            return;
        }
        List<Ticket> tickets = fetchTickets();

        List<TicketItem> left = new ArrayList<>();
        List<TicketItem> right = new ArrayList<>();

        Context context = value.getContext();

        int leftBadgeCount = 0;
        int rightBadgeCount = 0;

        for (Ticket ticket : tickets) {
            T item = createItem(context, ticket);

            // A null item drops the ticket from both the lists and the badge sums.
            if (item == null) {
                continue;
            }
            // Terminal status sends a ticket to the right pane and non-terminal to the left, for
            // example two open tickets with 1 and 3 unread give a left badge of 4.
            if (ticket.isStatusTerminal()) {
                right.add(item);
                rightBadgeCount += item.getUnreadCount();
            } else {
                left.add(item);
                leftBadgeCount += item.getUnreadCount();
            }
        }
        // Badges are set before items so the badge text is ready when the panes update.
        value.setBadgeCounts(leftBadgeCount, rightBadgeCount);
        value.setItems(left, right);
    }

    static TicketsPresenter createPresenter(TicketsListFragment.Kind kind, long parentId, HotelRepository ticketRepository) {
        switch (kind) {
            case REQUESTS:
                // The selection event is fired when the presenter is created, once per fragment
                // creation.
                MyStayRequestEvents.requestsSelect();
                return new RequestTicketsPresenter(ticketRepository);
            case INVENTORY:
                selectInventory(parentId, ticketRepository);
                return new InventoryTicketsPresenter(parentId, ticketRepository);
        }
        throw new IllegalArgumentException("Unsupported Ticket Kind: " + kind);
    }

    private static void selectInventory(long inventoryId, HotelRepository ticketRepository) {
        Inventory inventory = ticketRepository.getInventory(inventoryId);

        if (inventory != null) {
            ((MyStayInventoryEvents) null).select(inventory, ticketRepository.getFacility(inventory.facilityId()));
        }
    }

    @Override
    public void setValue(TicketsView value) {
        super.setValue(value);
        EventBus.getDefault().register(this);
        configureTabs();
        loadData();
        refreshItems();
    }

    @Override
    public void clearValue(TicketsView value) {
        // Unregistering first stops events from reaching a view that is being detached.
        EventBus.getDefault().unregister(this);
        super.clearValue(value);
    }

    //region event subscribers

    public void onEventMainThread(PingEvent e) {
        loadData();
        refreshItems();
    }

    public void onEventMainThread(PrimaryFileStore e) {
        refreshItems();
    }

    public void onEventMainThread(RefreshEvent e) {
        refreshItems();
    }

    public void onEventMainThread(SecondaryFileStore e) {
        refreshItems();
    }

    /**
     * A reset rebuilds the adapters before reloading, so old rows are dropped.
     */
    public void onEventMainThread(ResetEvent e) {
        setupAdapters();
        loadData();
        refreshItems();
    }

    //endregion

    protected abstract void configureTabs();

    protected abstract List<Ticket> fetchTickets();

    protected abstract T createItem(Context context, Ticket ticket);

    protected void loadData() {
        /* do nothing */
    }

    abstract void openTicket(Context context, long ticketId);

    void onCreateRequested() {
        /* do nothing */
    }

    protected void setupAdapters() {
        /* do nothing */
    }
}
