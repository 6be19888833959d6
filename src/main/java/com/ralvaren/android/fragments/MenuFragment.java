/*
 * Shows one menu of a facility as a list with a branded header and background. newInstance stores
 * the Menu and Facility as parcelable arguments, and getMenu and getFacility read them back lazily
 * and cache them in fields. onViewCreated adds the header, applies branding, and passes the
 * flattened items from buildItems to a MenuItemListAdapter. Between onResume and onPause, a
 * back-stack listener refreshes that adapter.
 */
package com.ralvaren.android.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvaren.android.adapters.MenuItemListAdapter;
import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.common.DateTimeUtils;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.common.Lists;
import com.ralvaren.android.customViews.AliceExpandableTextView;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.models.Facility;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.Menu;
import com.ralvaren.android.models.MenuItem;
import com.ralvaren.android.models.MenuItemGroup;
import com.ralvaren.android.theme.PropertyBranding;
import com.ralvaren.android.theme.helper.BrandingHelper;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.MenuItemData;
import unnamed.Strings;

public class MenuFragment extends HotelFragment2 {

	private static final String ARG_MENU = "ARG_MENU";
	private static final String ARG_FACILITY = "ARG_FACILITY";

	private Menu menu;

	private Facility facility;

	@BindView
	StickyListHeadersListView listView;
	@BindView
	AliceImageView background;

	private MenuItemListAdapter adapter;
	private FragmentManager.OnBackStackChangedListener lifecycleCallback;

	public MenuFragment() {
	}

	public static MenuFragment newInstance(Menu menu, Facility facility) {
		final MenuFragment menuFragment = new MenuFragment();
		menuFragment.setArguments(createArguments(menu, facility));
		return menuFragment;
	}

	/**
	 * Reads the argument on first use and caches it. Throws IllegalStateException when the
	 * fragment was created without a menu argument.
	 */
	public Menu getMenu() {
		if (menu == null) {
			menu = getArguments().getParcelable(ARG_MENU);
			if (menu == null) throw new IllegalStateException("menu should not be null in arguments");
		}
		return menu;
	}

	public Facility getFacility() {
		if (facility == null) {
			facility = getArguments().getParcelable(ARG_FACILITY);
			if (facility == null)
				throw new IllegalStateException("facility should not be null in arguments");
		}
		return facility;
	}

	@Override
	protected CharSequence getTitle2() {
		return getMenu().getName();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// This call also fills the menu and facility fields through their getters, and the adapter
		// constructor below reads those fields directly.
		GuestAnalytics.FacilityEvents.FacilityMenuEvents.menuSelect(getMenu(), getFacility());

		listView.addHeaderView(createHeaderView());

		PropertyBranding branding = BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding();

		// Passes the facility's background URL first and the hotel's second.
		String backgroundUrl = Strings.coalesce(getFacility().getBackgroundUrl(),
				Hotel.from(getActivity()).getBackgroundUrl());
		BrandingHelper.applyBackground(background, backgroundUrl, branding);

		listView.setDivider(new ColorDrawable(branding.separatorColor()));
		// The divider height is one density unit in pixels, truncated: density 2.0 gives 2 px, and
		// density 1.5 gives 1 px.
		listView.setDividerHeight((int) getResources().getDisplayMetrics().density);

		adapter = new MenuItemListAdapter(getActivity(), buildItems(), menu, facility);
		listView.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		// A fresh listener is built on each resume, and onPause removes that same instance, so
		// registrations do not pile up.
		lifecycleCallback = new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				// adapter is set in onViewCreated, which runs before onResume.
				adapter.refresh();
			}
		};
		getFragmentManager().addOnBackStackChangedListener(lifecycleCallback);
	}

	@Override
	public void onPause() {
		getFragmentManager().removeOnBackStackChangedListener(lifecycleCallback);

		super.onPause();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_menu;
	}

	/**
	 * When the menu has groups, the items the filter returns for a null group come first with no
	 * group name. Then each group's items follow in group order, tagged with that group's name.
	 * With no groups (null or empty), every item is added untagged. Example: with groups [Drinks],
	 * a filter yielding [Bread] for null and [Tea] for Drinks gives Bread, then Tea under Drinks.
	 */
	public ArrayList<MenuItemData> buildItems() {
		ArrayList<MenuItemData> result = new ArrayList<>();
		final List<MenuItemGroup> menuItemGroups = getMenu().getMenuItemGroups();

		if (menuItemGroups != null && menuItemGroups.size() > 0) {
			final List<MenuItem> ungroupedItems = Lists.filterMenuItemsByGroup(getMenu().getMenuItems(), null);
			for (MenuItem item : ungroupedItems) {
				result.add(new MenuItemData(item));
			}
			for (MenuItemGroup group : menuItemGroups) {
				final List<MenuItem> items = Lists.filterMenuItemsByGroup(getMenu().getMenuItems(), group);
				for (MenuItem item : items) {
					result.add(new MenuItemData(item, group.getName()));
				}
			}
		} else {
			for (MenuItem item : getMenu().getMenuItems()) {
				result.add(new MenuItemData(item));
			}
		}
		return result;
	}

	/**
	 * These keys match the ones getMenu and getFacility read back.
	 */
	private static Bundle createArguments(Menu menu, Facility facility) {
		final Bundle args = new Bundle();
		args.putParcelable(ARG_MENU, menu);
		args.putParcelable(ARG_FACILITY, facility);
		return args;
	}

	private View createHeaderView() {
		PropertyBranding branding = BrandingProvider.getInstance(getActivity()).getBranding().propertyBranding();
		View view = View.inflate(getActivity(), R.layout.header_menu, null);

		String time = null;

		// The time line is built when at least one bound exists. A missing bound becomes an empty
		// string, so a start time alone yields the format with an empty end slot.
		if (getMenu().getStartTimeS() != null || getMenu().getEndTimeS() != null) {

			time = getString(R.string.available_fmt,
					getMenu().getStartTimeS() != null ? DateTimeUtils.formatServerTime(getMenu().getStartTimeS()) : "",
					getMenu().getEndTimeS() != null ? DateTimeUtils.formatServerTime(getMenu().getEndTimeS()) : "");
		}

		view.setBackgroundColor(branding.backgroundLightColor());
		view.findViewById(R.id.divider).setBackgroundColor(branding.separatorColor());

		// The expandable info text and its expand and collapse buttons are wired only when the
		// menu has information.
		if (!TextUtils.isEmpty(getMenu().getInformation())) {
			final ImageButton ellipsis = (ImageButton) view.findViewById(R.id.dots);
			final ImageButton collapse = (ImageButton) view.findViewById(R.id.arrow_up);
			final AliceExpandableTextView infoTV = (AliceExpandableTextView) view.findViewById(R.id
					.menu_info);
			infoTV.setVisibility(View.VISIBLE);
			infoTV.setExpandButton(ellipsis);
			infoTV.setCollapseButton(collapse);
			infoTV.setTextAndMeasure(getMenu().getInformation());
			infoTV.setTextColor(branding.textColor());

		}

		// time stays null when neither bound exists, so the time row is left as the layout
		// declares it.
		if (!TextUtils.isEmpty(time)) {
			final TextView timeTV = (TextView) view.findViewById(R.id.time);
			timeTV.setVisibility(View.VISIBLE);
			timeTV.setText(time);
			timeTV.setTextColor(branding.textColor());
		}

		final TextView swipeLabel = (TextView) view.findViewById(R.id.swipe_label);
		// View-only menus replace the swipe label text; the branding colour is applied in every
		// case.
		if (getMenu().isViewOnly()) {
			swipeLabel.setText(R.string.menu_header_extra_label_view_only);
		}
		swipeLabel.setTextColor(branding.textColor());
		return view;

	}
}
