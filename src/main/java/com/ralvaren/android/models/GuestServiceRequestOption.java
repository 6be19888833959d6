/*
 * Represents one answered option of a service request together with its attached images. The raw
 * attachment list goes through EntityCollectionsKt.orEmpty, and images() then converts each
 * attachment into an ImageDto for form handling.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.EntityCollectionsKt;
import kotlin.jvm.functions.Function1;
import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class GuestServiceRequestOption implements Parcelable {

    GuestServiceRequestOption() {
    }

    public abstract ServiceOption getServiceOption();

    public abstract String getDisplayValue();

    abstract List<Image> attachmentsRaw();

    List<Image> attachments() {
        return EntityCollectionsKt.orEmpty(attachmentsRaw());
    }

    /**
     * Kotlin's map builds a new list in the same order, holding one ImageDto per attachment with
     * its id and URL copied across.
     */
    public List<ImageDto> images() {
        return CollectionsKt.map(attachments(), new Function1<Image, ImageDto>() {

            @Override
            public ImageDto invoke(Image image) {
                return new ImageDto(image.getId(), image.getUrl());
            }
        });


    }
}
