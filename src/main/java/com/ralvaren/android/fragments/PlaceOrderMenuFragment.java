/*
 * Shows the cart: a list of requested menus read from the menu database, drawn over the hotel
 * background with brand-colored dividers. The list is filled only by a back stack listener,
 * created in onCreate, registered in onViewCreated and removed in onDestroyView. It therefore
 * rebuilds each time the fragment manager's back stack changes. Tapping a row pushes a fragment
 * for that row's menu id.
 */
package com.ralvaren.android.fragments;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.ralvaren.android.activities.MainActivity;
import com.ralvaren.android.adapters.PlaceOrderMenuAdapter;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.data.FacilityDb;
import com.ralvaren.android.data.MenuDao;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderMenuFragment extends HotelFragment2 {

    public static PlaceOrderMenuFragment newInstance() {
        return new PlaceOrderMenuFragment();
    }

    @BindView(R.id.list)
    ListView listView;

    @BindView(R.id.background)
    AliceImageView background;

    /**
     * Kept in a field so onDestroyView removes the same instance that onViewCreated added.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    @Override
    protected CharSequence getTitle2() {
        return getString(R.string.cart);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // When a view exists, the list's adapter is told to redraw; the cast expects a
        // BaseAdapter, and any exception, including a missing adapter, is caught and printed.
        try {
            if (listView != null) {
                ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // items is final and captured by the click listener, so a click indexes the list
                // built in this same callback.
                final List<FacilityDb> items = new ArrayList<>();
                MenuDao dao = new MenuDao(getActivity());
                // The DAO is opened, read and closed inside the callback, so nothing stays open
                // between changes.
                dao.open();
                items.addAll(dao.getRequestedMenus());
                dao.close();
                // One remaining item after a back stack change makes this screen call the fragment
                // manager's popBackStack().
                if (items.size() == 1) {
                    getFragmentManager().popBackStack();
                }
                listView.setAdapter(new PlaceOrderMenuAdapter(getActivity(), items));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ((MainActivity) getActivity()).pushFragment(PlaceOrderMenuItemFragment.newInstance(items.get(position).getMenuId()));
                    }
                });
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered after the view exists, because the listener touches listView.
        getFragmentManager().addOnBackStackChangedListener(backStackListener);

        final PropertyBranding propertyBranding = BrandingProvider.getInstance(getActivity())
                .getBranding().propertyBranding();

        final Hotel hotel = Hotel.from(getActivity());
        final String imageUrl = hotel.getBackgroundUrl();

        BrandingHelper.applyBackground(background, imageUrl, propertyBranding);

        listView.setDivider(new ColorDrawable(propertyBranding.separatorColor()));
        // One pixel per density unit, truncated by the cast: a density of 3.0 gives 3, and 1.5
        // gives 1.
        listView.setDividerHeight((int) getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDestroyView() {
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_with_dynamic_bg;
    }
}
