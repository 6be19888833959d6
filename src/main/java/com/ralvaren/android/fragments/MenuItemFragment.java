/*
 * Shows a menu's items as swipeable pages, starting at a chosen index, and reports swipes to
 * analytics. newInstance packs menu, index and facility into arguments that onCreate reads back,
 * and it stores the list adapter in a static field shared by all instances. Once the view exists,
 * the pager gets a MenuItemPagerAdapter. On destroy, the shared adapter reloads the cart and is
 * refreshed.
 */
package com.ralvaren.android.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.ralvaren.android.adapters.MenuItemListAdapter;
import com.ralvaren.android.adapters.MenuItemPagerAdapter;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.whitelabel.hope.production.R;

public class MenuItemFragment extends HotelFragment2 {

    @BindView
    ViewPager viewPager;
    /**
     * Static, so the latest newInstance call replaces it for every instance, and it outlives the
     * fragment.
     */
    public static MenuItemListAdapter adapter;
    private Menu menu;
    private Facility facility;
    /**
     * initialIndex is the page to open first. currentIndex tracks the last selected page so the
     * swipe direction can be worked out.
     */
    private int initialIndex;
    private int currentIndex;

    public static MenuItemFragment newInstance(Menu menu, int index, Facility facility, MenuItemListAdapter mAdapter) {
        MenuItemFragment fragment = new MenuItemFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate.
        args.putParcelable("menu", menu);
        args.putInt("index", index);
        args.putParcelable("facility", facility);
        fragment.setArguments(args);
        adapter = mAdapter;
        return fragment;
    }

    @Override
    public void onDestroy() {
        // reload the cart into the list adapter and refresh it
        if (adapter != null) {
            adapter.loadCart();
            adapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menu = getArguments().getParcelable("menu");
        facility = getArguments().getParcelable("facility");
        initialIndex = getArguments().getInt("index");
        currentIndex = initialIndex;
    }

    @Override
    protected CharSequence getTitle2() {
        // Reads through the pager, so it works only after onViewCreated has set the adapter.
        return viewPager.getAdapter().getPageTitle(viewPager.getCurrentItem());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_pager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager.setAdapter(new MenuItemPagerAdapter(getChildFragmentManager(), facility, menu));

        viewPager.setCurrentItem(initialIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A position higher than the last one counts as next; anything else counts as
                // previous. Moving from 3 to 4 logs next, and 3 to 2 logs previous; the item
                // logged is the one at the new position.
                if (currentIndex < position) {
                    GuestAnalytics.FacilityEvents.FacilityMenuEvents.itemSwipeNext(menu, facility, menu.getMenuItems().get(position));
                } else {
                    GuestAnalytics.FacilityEvents.FacilityMenuEvents.itemSwipePrev(menu, facility, menu.getMenuItems().get(position));
                }

                // Updated before refreshNavigation so that later swipes compare against this page.
                currentIndex = position;

                refreshNavigation();
            }
        });
    }

}
