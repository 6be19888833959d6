/*
 * Offers a lighter hotel summary. Unlike Hotel, its background URL falls back to backgroundImageId
 * even when no image object is present, and its colour comes from the shared branding helper.
 */
package com.ralvaren.android.models;

import unnamed.ColorUtils;
import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class HotelPreview extends AliceSortableEntity<HotelPreview> implements HotelBase {
    HotelPreview() {}

    @Override
    public String getBackgroundUrl() {
        // Returns the image's URL when one is present. Otherwise it builds an attachment URL from
        // backgroundImageId, so this method still produces a URL when backgroundImage is null.
        return Image.urlByIdOrImageUrl(backgroundImageId(), backgroundImage());
    }

    @Override
    public int getColor() {
        return ColorUtils.getBrandingColor(this);
    }
}
