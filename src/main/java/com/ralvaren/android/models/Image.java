/*
 * Represents an uploaded image and provides null-tolerant helpers that other models use to turn an
 * optional Image into a URL string. Those helpers can fall back to an attachment URL built from an
 * id.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.common.UrlBuilder;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class Image implements Parcelable, AliceEntity {

    Image() {}

    /**
     * Sets only the id and URL; the two remaining generated fields are left null.
     */
    static Image create(long id, String url) {
        return new AutoParcelGson_Image(id, url, null, null);
    }

    public abstract String getUrl();

    public abstract String getName();

    abstract String getUuid();

    public static String urlIfNonNull(Image image) {
        return image != null ? image.getUrl() : null;
    }

    /**
     * Returns null for a null image. Otherwise it prefers the image's URL and falls back to an
     * attachment URL built from the image's own id.
     */
    public static String urlByIdOrImageUrl(Image image) {
        return image != null ? urlByIdOrImageUrl(image.getId(), image) : null;
    }

    /**
     * Builds an attachment URL from id when image is null or has no URL. For example, a null image
     * with id 42 gives UrlBuilder.buildAttachmentUrl(42).
     */
    public static String urlByIdOrImageUrl(long id, Image image) {
        String url = urlIfNonNull(image);
        return url == null ? UrlBuilder.buildAttachmentUrl(id) : url;
    }
}
