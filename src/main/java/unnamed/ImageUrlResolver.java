package unnamed;

import android.text.TextUtils;

/**
 * Picks an item's own image URL, or the fallback when the item has none.
 */
public final class ImageUrlResolver {

    private ImageUrlResolver() {
    }

    public static String resolve(String imageUrl, String fallbackUrl) {
        // Null and empty both count as missing; the fallback may itself be null.
        return TextUtils.isEmpty(imageUrl) ? fallbackUrl : imageUrl;
    }
}
