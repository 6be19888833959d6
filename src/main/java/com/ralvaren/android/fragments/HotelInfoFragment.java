/*
 * Shows the hotel's information page: a background image, an HTML description, an address row that
 * opens a map, a phone row that dials, and an image carousel. onCreate loads the Hotel from the
 * host activity into hotel2, and getTitle2 and onViewCreated then read it. The view fields are
 * assigned by the binder before onViewCreated fills them. Each row is either wired up or hidden,
 * depending on which hotel fields are present.
 */
package com.ralvaren.android.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ralvaren.android.RalvaRen;
import com.ralvaren.android.adapters.GalleryPagerAdapter;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

public class HotelInfoFragment extends HotelFragment2 {

	private Hotel hotel2;

	@BindView
	AliceImageView backgroundIV;
	@BindView
	TextView hotelDescriptionTV;
	@BindView
	TextView addressTV;
	@BindView
	TextView phoneTV;
	@BindView
	LinearLayout addressButtonRL;
	@BindView
	LinearLayout phoneButtonRL;
	@BindView
	ViewPager carousel;

	public HotelInfoFragment() {

	}

	public static HotelInfoFragment newInstance() {
		return new HotelInfoFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before onViewCreated in the fragment lifecycle, so hotel2 is already set when
		// the views are populated.
		hotel2 = Hotel.from(getActivity());
	}

	@Override
	protected CharSequence getTitle2() {
		// Returns null while no hotel is loaded.
		return hotel2 != null ? hotel2.getHotelInfoLabel(RalvaRen.getInstance(
				).getResources()) : null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		GuestAnalytics.HotelInfoEvents.select();

		backgroundIV.setImageUrl(hotel2.getBackgroundUrl());

		if (!TextUtils.isEmpty(hotel2.getInformation())) {
			hotelDescriptionTV.setText(Html.fromHtml(hotel2.getInformation()));
		}

		// The row shows when both coordinates exist or the address text is non-empty; a lat
		// without a lng and no address hides it.
		boolean showAddress = (hotel2.getLat() != null && hotel2.getLng() != null) || !TextUtils.isEmpty(hotel2.getAddress());
		if (showAddress) {
			// The separators are turned on only for a row that is shown.
			addressButtonRL.findViewById(R.id.top_separator).setVisibility(View.VISIBLE);
			addressButtonRL.findViewById(R.id.bottom_separator).setVisibility(View.VISIBLE);

			addressButtonRL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GuestAnalytics.HotelInfoEvents.directions();
					// Address text takes priority over coordinates. Address "Main St" gives
					// "geo:?q=Main St", while an empty address with lat 1.5 and lng 2.5 gives
					// "geo:1.5,2.5".
					String uri = !TextUtils.isEmpty(hotel2.getAddress()) ?
							"geo:?q=" + hotel2.getAddress() :
							"geo:" + hotel2.getLat() + "," + hotel2.getLng();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
					} catch (ActivityNotFoundException e) {
						// A toast tells the user that no map app could open the location, instead
						// of letting the exception escape.
						Toast.makeText(getActivity(), R.string.address_button_maps_notice, Toast.LENGTH_LONG).show();
					}
				}
			});

			if (!TextUtils.isEmpty(hotel2.getAddress())) {
				addressTV.setText(hotel2.getAddress());
			} else {

				// A hotel with coordinates but no address text gets a default label, since there
				// is no text to show.
				addressTV.setText(R.string.address_button_default_title);
			}
		} else {
			addressButtonRL.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(hotel2.getPhone())) {

			phoneButtonRL.findViewById(R.id.top_separator).setVisibility(View.VISIBLE);
			phoneButtonRL.findViewById(R.id.bottom_separator).setVisibility(View.VISIBLE);

			phoneButtonRL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GuestAnalytics.HotelInfoEvents.call();
					final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + hotel2
							.getPhone()));
					// Devices without a phone handler ignore the tap instead of crashing.
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No app can place the call; nothing to do.
					}
				}
			});
			phoneTV.setText(hotel2.getPhone());
		} else {
			phoneButtonRL.setVisibility(View.GONE);
		}

		List<String> imagesUrls = hotel2.getImagesUrls();
		// An empty image list hides the carousel. Otherwise the pager spaces its pages by the
		// margin dimension and lets neighbouring pages draw into its padding.
		if(imagesUrls.size() > 0) {
			carousel.setClipToPadding(false);
			carousel.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.hotel_info_gallery_page_margin));
			carousel.setAdapter(new GalleryPagerAdapter(getActivity(), imagesUrls));
		} else {
			carousel.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_hotel_info;
	}
}
