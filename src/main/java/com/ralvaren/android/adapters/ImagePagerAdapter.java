/*
 * Shows one AliceImageView per URL in a ViewPager and lets pages be removed while the pager is
 * live. Each page view doubles as its key. getItemPosition maps a page back to its URL's current
 * index. After removeItem calls notifyDataSetChanged, the pager keeps the surviving pages at their
 * new positions and destroys the removed one.
 */
package com.ralvaren.android.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvaren.android.customViews.AliceImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private Context context;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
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
    public Object instantiateItem(ViewGroup container, int position) {
        AliceImageView imageView = new AliceImageView(context);
        imageView.setImageUrl(imageUrls.get(position));
        container.addView(imageView);
        return imageView;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // Example: with URLs [a, b, c], removeItem(1) leaves [a, c]. The page for c then reports
        // 1, and the page for b reports POSITION_NONE and is destroyed. Duplicate URLs all map to
        // the first index.
        String url = ((AliceImageView) object).getImageUrl();
        int position = imageUrls.indexOf(url);
        if (position == -1) {
            return POSITION_NONE;
        } else {
            return position;
        }
    }

    public String removeItem(int pos) {
        // An index at or past the end returns null with no change; a negative index goes on to
        // List.remove, which throws.
        if (pos >= imageUrls.size()) {
            return null;
        }
        String removedUrl = imageUrls.remove(pos);
        notifyDataSetChanged();
        return removedUrl;
    }
}
