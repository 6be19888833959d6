/*
 * Builds the guest's room screen: an optional inbox row, a requests row and one row per inventory,
 * each with ticket counts and a pending flag. onViewCreated installs the adapter and click
 * listener and fills the list. Every event handler, and a successful result for request code 11,
 * rebuilds the same list through loadItems. A click pushes a campaign message list or a ticket
 * list onto the main activity, chosen by the row id.
 */
package com.ralvaren.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvaren.android.activities.BaseActivity;
import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.adapters.MyApartmentAdapter;
import com.ralvaren.android.common.AppPreferences;
import com.ralvaren.android.models.Ticket;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.ui.campaigns.CampaignMessageListFragment;
import com.ralvaren.android.ui.ticketlist.TicketsListFragment;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ApartmentItem;
import unnamed.HotelRepository;
import unnamed.PingEvent;
import unnamed.PrimaryFileStore;
import unnamed.RefreshEvent;
import unnamed.ResetEvent;
import unnamed.SecondaryFileStore;
import unnamed.Strings;

public class MyApartmentFragment extends HotelFragment2 {

    public static MyApartmentFragment newInstance() {
        return new MyApartmentFragment();
    }

    @BindView(R.id.list)
    ListView listView;

    private MyApartmentAdapter adapter;
    /**
     * Package-visible so onInject can fill them through the app component; loadItems and getTitle2
     * dereference both without null checks.
     */
    HotelRepository ticketManager;
    AppPreferences hotelInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableEventBus();
    }

    @Override
    protected void refreshNavigation() {
        super.refreshNavigation();
        ((BaseActivity) getActivity()).getNavigation().setEnabled(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before loadItems runs, since loadItems writes into it through
        // replaceItems.
        adapter = new MyApartmentAdapter(getActivity());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ids tested below are the first ApartmentItem argument used in loadItems,
                // narrowed from long to int.
                int inventoryId = (int) id;
                HotelFragment2 fragment;
                // -2 is the inbox row, -1 the requests row, anything else an inventory id
                switch (inventoryId) {
                    case -2:
                        fragment = CampaignMessageListFragment.newInstance();
                        break;
                    case -1:
                        fragment = TicketsListFragment.createRequestsFragment(false);
                        break;
                    default:
                        fragment = TicketsListFragment.createInventoryFragment(inventoryId);
                        break;
                }
                ((MainActivity) getActivity()).pushFragment(fragment);
            }
        });
        loadItems();
    }

    @Override
    protected CharSequence getTitle2() {
        // Each part goes through Strings.orDefault with an empty default, giving for example "204
        // - Smith".
        return String.format(Locale.US, "%s - %s", Strings.orDefault(hotelInfo.getRoom(), ""), Strings.orDefault(hotelInfo.getLastName(), ""));
    }

    /**
     * Rebuilds the whole row list from the repository on each call and hands it to replaceItems,
     * so callers never patch single rows.
     */
    private void loadItems() {

        List<ApartmentItem> items = new ArrayList<>();
        List<Ticket> tickets;

        // The inbox row is flagged when the unread count is above zero, e.g. 3 unread passes true
        // and 3.
        if (hotel.isBroadcastMessagesEnabled()) {
            int countUnreadMessage = ticketManager.countCampaignMessages();
            ApartmentItem item = new ApartmentItem(-2L,
                    getString(R.string.title_my_apartment_inbox), R.drawable.ic_email_black_24dp, 0, countUnreadMessage > 0, countUnreadMessage);
            items.add(item);
        }

        tickets = ticketManager.getMenuAndServiceTickets();
        boolean hasPendingTicket = ticketManager.hasTickets(tickets);
        // The requests row is always present; the pending count is computed only when hasTickets
        // is true, otherwise 0 is passed.
        ApartmentItem item = new ApartmentItem(-1L,
                getString(R.string.title_my_apartment_requests), R.drawable.ic_person_black_24dp, ticketManager.countTickets(tickets), hasPendingTicket,
                hasPendingTicket ? ticketManager.countPendingTickets(tickets) : 0);
        items.add(item);

        List<Inventory> inventories = ticketManager.getInventories();
        // A null inventory list leaves only the inbox and requests rows.
        if (inventories != null) {
            for (Inventory inventory : inventories) {
                // tickets is reused: each inventory gets its own list fetched by its id.
                tickets = ticketManager.getTicketsForInventory(inventory.getId());
                boolean hasPendingTicket2 = ticketManager.hasTickets(tickets);
                items.add(new ApartmentItem(inventory.getId(), inventory.name(), inventory.imageUrl(),
                        ticketManager.countTickets(tickets), hasPendingTicket2, hasPendingTicket2 ? ticketManager.countPendingTickets(tickets) : 0));
            }
        }

        adapter.replaceItems(items);
    }

    public void onEventMainThread(PingEvent event) {
        // refreshHotel runs first so the broadcast check in loadItems reads the refreshed hotel.
        refreshHotel();
        loadItems();
    }

    public void onEventMainThread(PrimaryFileStore event) {
        loadItems();
    }

    public void onEventMainThread(RefreshEvent event) {
        loadItems();
    }

    public void onEventMainThread(SecondaryFileStore event) {
        loadItems();
    }

    public void onEventMainThread(ResetEvent event) {
        // A reset installs a fresh adapter before reloading instead of only replacing the old
        // adapter's items.
        adapter = new MyApartmentAdapter(getActivity());
        listView.setAdapter(adapter);
        loadItems();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 11, RESULT_OK reloads the list; any other result selects the key tab
        // unless the container already shows an AccessFragment. Other codes go to the superclass.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                loadItems();
            } else if (!(getActivity().getSupportFragmentManager().findFragmentById(R.id.container) instanceof AccessFragment)) {
                ((MainActivity) getActivity()).selectTab(MainActivity.Tab.KEY_TAB);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onInject() {
        ((MainActivity) getActivity()).getAppComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_with_dynamic_bg;
    }
}
