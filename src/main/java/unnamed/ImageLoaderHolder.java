/*
 * Wraps the global Universal Image Loader singleton. Creating the holder initializes that loader
 * once with shared options, and every display and load request passes those options.
 * getImageLoader and the instance methods both go through getInstance, so the loader is
 * initialized before any request.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.ralvaren.android.RalvaRen;

/**
 * The app's one image loader, configured on first use to cache images in memory and on disk.
 */
public final class ImageLoaderHolder {

    /**
     * Created lazily under the class lock in getInstance, so the constructor's init runs only
     * once.
     */
    private static ImageLoaderHolder instance;
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private ImageLoaderHolder() {
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RalvaRen.getInstance())
                .defaultDisplayImageOptions(options).build());
    }

    public static synchronized ImageLoaderHolder getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHolder();
        }
        return instance;
    }

    public static ImageLoader getImageLoader() {
        // Called only so the loader is initialized before it is returned.
        getInstance();
        return ImageLoader.getInstance();
    }

    public void display(String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    public void display(String url, ImageView view, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, view, options, listener);
    }

    /**
     * The placeholder stays while loading and replaces a missing or failed image.
     */
    public void displayWithTransform(String url, ImageView view, Drawable placeholder, final Transformer transformer) {
        // Copies the shared options for this call and adds the placeholder and a post-processor.
        // The library applies post-processors after memory caching, so the memory cache keeps the
        // untransformed bitmap.
        ImageLoader.getInstance().displayImage(url, view, new DisplayImageOptions.Builder().cloneFrom(options)
                .showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder)
                .postProcessor(new BitmapProcessor() {
                    @Override
                    public Bitmap process(Bitmap bitmap) {
                        return transformer.transform(bitmap);
                    }
                }).build());
    }

    /**
     * Fetches the image into the caches without showing it.
     */
    public void load(String url) {
        // With a null listener nothing is notified; the image only lands in the caches enabled by
        // options.
        ImageLoader.getInstance().loadImage(url, options, null);
    }

    public interface Transformer {
        Bitmap transform(Bitmap image);
    }
}
