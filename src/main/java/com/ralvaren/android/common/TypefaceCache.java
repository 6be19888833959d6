/*
 * Supplies a Typeface for views. getTypeface asks loadCustomTypeface first and falls back to the
 * bundled "Lato-Regular.ttf" asset when that gives null. Created typefaces are kept in a static
 * map for the life of the process, so each file or asset is built only once.
 */
package com.ralvaren.android.common;

import android.content.Context;
import android.graphics.Typeface;

import com.ralvaren.android.models.Hotel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public final class TypefaceCache {

    private static final Map<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface getTypeface(Context context) {
        Typeface tf = loadCustomTypeface(context);
        return tf != null ? tf : getDefaultTypeface(context);
    }

    public static Typeface loadCustomTypeface(Context context) {
        File tfFile = getCustomTypefaceFile(context);
        if (tfFile != null) {
            Typeface tf = typefaceCache.get(tfFile.getAbsolutePath());
            if (tf != null) {
                return tf;
            }

            try {
                tf = Typeface.createFromFile(tfFile);
                typefaceCache.put(tfFile.getAbsolutePath(), tf);
                return tf;
            } catch (Exception e) {
                // On failure nothing is cached and null is returned, so getTypeface uses the
                // default and the next call tries the file again.
                Timber.e(e, "Failed to create typeface from %s.", tfFile.getAbsolutePath());
            }
        }

        return null;
    }

    private static File getCustomTypefaceFile(Context ctx) {
        File tfFile = null;
        Hotel hotel = Hotel.from(ctx);

        if (hotel == null) {
            return null;
        }

        return tfFile;
    }

    public static Typeface getDefaultTypeface(Context context) {
        // The asset name doubles as the cache key. File entries are keyed by absolute path, which
        // begins with "/", so the two kinds of key cannot collide.
        Typeface tf = typefaceCache.get("Lato-Regular.ttf");

        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), "Lato-Regular.ttf");
            typefaceCache.put("Lato-Regular.ttf", tf);
        }

        return tf;
    }
}
