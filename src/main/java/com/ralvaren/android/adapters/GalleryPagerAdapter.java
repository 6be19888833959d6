/*
 * Feeds a ViewPager one image page per URL in the given list. Each page inflates item_gallery and
 * asks the shared image loader to fill its ImageView. A tap records a full-screen analytics event
 * and opens GalleryActivity at that page with the whole URL list. The page view itself is the key
 * returned to the pager, which isViewFromObject compares by identity and destroyItem removes from
 * the container.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvaren.android.activities.GalleryActivity;
import com.ralvaren.android.common.GuestAnalytics;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.List;

import unnamed.ImageLoaderHolder;

public class GalleryPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Held by reference and read on each call, so the page count and page contents follow this
     * list.
     */
    private final List<String> imageUrls;

    public GalleryPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String imageUrl = imageUrls.get(position);
        View convertView = LayoutInflater.from(context)
                .inflate(R.layout.item_gallery, container, false);

        ImageLoaderHolder.getInstance().display(imageUrl, (ImageView) convertView.findViewById(R.id.imageView));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuestAnalytics.HotelInfoEvents.imageFullScreen();
                GalleryActivity.start(context, imageUrls, position);
            }
        });
        // The pager expects instantiateItem to attach the page itself, and the returned view
        // becomes the page key.
        container.addView(convertView);
        return convertView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
