package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Told when an image view has finished loading its image.
 */
public interface ImageLoadCallback {
    /**
     * Implementations get the view that was loaded and its bitmap.
     */
    void onImageLoaded(String imageUri, View view, Bitmap loadedImage);
}
