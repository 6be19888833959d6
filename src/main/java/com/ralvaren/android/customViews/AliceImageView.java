/*
 * Image view that remembers its URL, hands the load to the shared image loader, and tells an
 * optional callback when a load completes. clearImage cancels a pending load and empties the view.
 */
package com.ralvaren.android.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.ImageLoadCallback;
import unnamed.ImageLoaderHolder;

/**
 * Image view that loads its image from a URL through the app's image loader.
 */
public class AliceImageView extends ImageView {

    private String imageUrl;
    private ImageLoadCallback loadingListener;

    public AliceImageView(Context context) {
        super(context);
    }

    public AliceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        imageUrl = url;
        // The listener field is read when loading completes, not here, so a callback set after
        // this call is still told about that load.
        ImageLoaderHolder.getInstance().display(url, this, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadingListener != null) {
                    loadingListener.onImageLoaded(imageUri, view, loadedImage);
                }
            }
        });
    }

    /**
     * Null before any setImageUrl call and after clearImage.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Stops a pending load and empties the view, so a recycled row shows no stale image.
     */
    public void clearImage() {
        ImageLoaderHolder.getImageLoader().cancelDisplayTask(this);
        imageUrl = null;
        setImageDrawable(null);
    }

    public void setLoadingListener(ImageLoadCallback loadingListener) {
        this.loadingListener = loadingListener;
    }
}
