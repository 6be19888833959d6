/*
 * Resolves a single field id from two optional sources and exposes the attachments both as Image
 * and as ImageDto lists. The two create factories build an AutoParcelGson_FieldValue holding
 * either text or attachments.
 */
package com.ralvaren.android.models.inventory;

import android.os.Parcelable;

import com.ralvaren.android.models.Image;
import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

import unnamed.AutoParcelGson;
import unnamed.CollectionTransforms;
import unnamed.EntityCollectionsKt;
import unnamed.LongFallbacks;
import kotlin.jvm.functions.Function1;

@AutoParcelGson
public abstract class FieldValue implements Parcelable {
    abstract Long realFieldId();

    abstract Long invItemFieldId();

    /**
     * Values made by create() hold the same id in both slots, so they yield that id whichever one
     * is chosen.
     */
    public long fieldId() {
        return LongFallbacks.firstNonNull(realFieldId(), invItemFieldId()).longValue();
    }

    public abstract String value();

    abstract List<Image> attachmentsRaw();

    public List<Image> attachments() {
        return CollectionTransforms.orEmpty(attachmentsRaw());
    }

    /**
     * Turns each attachment into an ImageDto that carries only the image's id and URL.
     */
    public List<ImageDto> images() {
        return EntityCollectionsKt.map(attachments(), new Function1<Image, ImageDto>() {
                @Override
                public ImageDto invoke(Image image) {
                    return new ImageDto(image.getId(), image.getUrl());
                }
        });
    }

    public static FieldValue create(long fieldId, String value) {
        // Text-only value: attachmentsRaw stays null, and attachments() passes it through
        // CollectionTransforms.orEmpty before use.
        return new AutoParcelGson_FieldValue(fieldId, fieldId, value, null);
    }

    public static FieldValue create(long fieldId, List<Image> attachments) {
        return new AutoParcelGson_FieldValue(fieldId, fieldId, null, attachments);
    }
}
