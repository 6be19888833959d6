/*
 * Blurs whatever bitmap it is given and shows the blurred copy, positioned as PartOfOriginalBgView
 * places it. Every image setter reruns applyBlur(). That method dims the raw image at once,
 * cancels any request still pending, and starts a cached blur keyed by the hotel's background URL.
 * When the blur arrives, the callback swaps in the result while suppressRebind is set, so the swap
 * does not start yet another blur.
 */
package com.ralvaren.android.ui.hotel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.ui.common.views.PartOfOriginalBgView;

import unnamed.BitmapBlur;

public class BlurredHotelBgView extends PartOfOriginalBgView {
    private BitmapBlur.BlurBuilder pendingRequest;
    private boolean suppressRebind;
    private BitmapBlur.BlurCallback loadListener = new BitmapBlur.BlurCallback() {
        @Override
        public void onSuccess(Bitmap bitmap) {
            setColorFilter(null);
            suppressRebind = true;
            setImageDrawable(new BitmapDrawable(getResources(), bitmap));
            suppressRebind = false;
        }

        @Override
        public void onFailure() {
        }
    };

    public BlurredHotelBgView(Context context) {
        super(context);
    }

    public BlurredHotelBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BlurredHotelBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (!suppressRebind) {
            applyBlur();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (!suppressRebind) {
            applyBlur();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (!suppressRebind) {
            applyBlur();
        }
    }

    private void applyBlur() {
        // The dim filter covers the unblurred image until onSuccess() clears it. It is applied
        // even when no blur is started below.
        setColorFilter(Color.argb(80, 0, 0, 0));
        Drawable drawable = getDrawable();
        // Only BitmapDrawable sources can be blurred; any other drawable keeps the dimmed image.
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap originalBg = ((BitmapDrawable) drawable).getBitmap();
        if (originalBg == null) {
            return;
        }
        // Without a hotel there is no cache key, so no blur is requested.
        Hotel hotel = Hotel.from(getContext());
        if (hotel == null) {
            return;
        }

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        pendingRequest = new BitmapBlur.BlurBuilder(originalBg)
            .setCacheKey(hotel.getBackgroundUrl())
            .setRadius(3f)
            .setUseCache(true)
            .execute(loadListener);
    }
}
