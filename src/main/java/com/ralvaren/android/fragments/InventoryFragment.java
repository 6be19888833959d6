/*
 * Lists the item types that can be created in one inventory and lets the user start creating one.
 * newInstance stores the inventory id in the arguments; refreshHotel resolves that id to an
 * inventory and its facility through the injected repository and closes the screen if either is
 * gone. The title, item list, background, click analytics and tickets menu action all read those
 * two fields, so they rely on refreshHotel having succeeded. Tapping a row opens the edit
 * activity, and a successful result with request code 100 shows a snackbar linking to the My Stay
 * tab.
 */
package com.ralvaren.android.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.adapters.AbstractListAdapter;
import com.ralvaren.android.common.GuestAnalytics.FacilityEvents.FacilityInventoryEvents;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.inventory.Inventory;
import com.ralvaren.android.models.inventory.InventoryItemType;
import com.ralvaren.android.ui.editticket.EditInventoryItemActivity;
import com.ralvaren.android.ui.ticketlist.TicketsListFragment;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.Collection;

import unnamed.HotelRepository;
import unnamed.Strings;
import unnamed.TintKt;

public class InventoryFragment extends HotelEntityListFragment<InventoryItemType> {

  /**
   * Set only when refreshHotel finds both records; read by getBackgroundUrl2 and by the analytics
   * event on item click.
   */
  private Facility facility;

  /**
   * Assigned together with facility; the title, buildItems, the click analytics and the tickets
   * menu action read it.
   */
  private Inventory inventory;

  /**
   * Computed once in onCreate, before the options menu is built, so onCreateOptionsMenu can tint
   * with it.
   */
  private int tabIconColor;

  /**
   * Filled by injection through onInject; refreshHotel looks up both the inventory and its
   * facility with it.
   */
  HotelRepository inventoryRepository;

  public InventoryFragment() {
  }

  /**
   * Creates a new instance of {@link InventoryFragment} and initializes it with {@code inventoryId}.
   * @param inventoryId - id of the inventory to use.
   * @return a new instance.
   */
  public static Fragment newInstance(long inventoryId) {
    Bundle arguments = new Bundle();
    // The key must match the one refreshHotel reads; a fragment made without newInstance has no
    // arguments for that lookup.
    arguments.putLong("arg:inventoryId", inventoryId);

    InventoryFragment inventoryFragment = new InventoryFragment();
    inventoryFragment.setArguments(arguments);
    return inventoryFragment;
  }

  @Override
  protected void refreshHotel() {
    super.refreshHotel();

    Bundle arguments = getArguments();
    // Bundle.getLong yields 0 when the key is absent, and that id is then looked up like any
    // other.
    long inventoryId = arguments.getLong("arg:inventoryId");
    Inventory inventory = inventoryRepository.getInventory(inventoryId);
    Facility facility = inventory == null ? null : inventoryRepository.getFacility(inventory.facilityId());
    // Either lookup failing ends the screen: the toast names which record vanished, the back press
    // leaves, and facility and inventory keep whatever they held before.
    if (inventory == null || facility == null) {
      int msg = inventory == null
              ? R.string.error_inventory_vanished
              : R.string.error_facility_vanished;
      Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
      getActivity().onBackPressed();
    } else {
      this.facility = facility;
      this.inventory = inventory;
    }
  }

  @Override protected Collection<? extends InventoryItemType> buildItems() {
    return inventory.getCreatableItemTypes();
  }

  @Override
  protected View createHeaderView() {
    // No custom header.
    return null;
  }

  @Override
  protected void bindHeader() {
    // No custom header.
  }

  @Override protected CharSequence getTitle2() {
    return inventory.name();
  }

  @Override protected String getBackgroundUrl2() {
    return Strings.coalesce(facility.getBackgroundUrl(), hotel.getBackgroundUrl());
  }

  @Override
  protected AbstractListAdapter<InventoryItemType> createAdapter() {
    return new InventoryItemTypesAdapter(getActivity());
  }

  @Override
  protected AdapterView.OnItemClickListener createItemClickListener() {
    return new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter row id is narrowed to int, keeping its low 32 bits, and the analytics event
        // is sent after the activity is launched.
        EditInventoryItemActivity.launch(InventoryFragment.this, (int)id);
        FacilityInventoryEvents.typeSelect(inventory, facility);
      }
    };
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 100 with RESULT_OK counts as an added item; any other code or result goes
    // to the superclass.
    if (requestCode == 100
            && resultCode == Activity.RESULT_OK) {
      // The action label is formatted from the hotel's My Stay override, and tapping it switches
      // MainActivity to the My Stay tab.
      final String myStayLabel = getString(R.string.view_my_stay_fmt,
              hotel.getMyStayLabelOverride(getResources()));

      Snackbar.make(listView, R.string.inventory_item_added, Snackbar.LENGTH_LONG)
          .setAction(myStayLabel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              MainActivity.launchWithTab(getActivity(), MainActivity.Tab.MY_STAY_TAB);
            }
          })
          .show();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
    // called.
    setHasOptionsMenu(true);

    // Dereferences sessionProvider, so injection must already have run; the branding gives the
    // selected tab icon colour, using the hotel colour as input.
    tabIconColor = sessionProvider.getBranding().propertyBranding()
            .tabBarIconSelectedColor(Hotel.from(getContext()).getColor());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_inventory, menu);

    MenuItem ticketTypesItem = menu.findItem(R.id.action_list_inventory_tickets);
    ticketTypesItem.setIcon(TintKt.tintDrawable(ticketTypesItem.getIcon(), tabIconColor));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_list_inventory_tickets) {
      MainActivity mainActivity = (MainActivity) getActivity();
      // Opens the ticket list for this inventory through MainActivity.pushFragment; returning true
      // marks the item as handled.
      Fragment tickets =
              TicketsListFragment.createInventoryFragment(inventory.getId());
      mainActivity.pushFragment(tickets);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  protected void onInject() {
    MainActivity mainActivity = (MainActivity) getActivity();
    // The Dagger component fills this fragment's injected fields, which
    // InventoryFragmentMembersInjector shows to be sessionProvider and inventoryRepository.
    mainActivity.getAppComponent().inject(this);
  }
}
