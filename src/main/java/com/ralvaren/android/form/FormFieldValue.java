/*
 * Gives read access to a form field's current value, its display text, attached images and
 * descriptor data such as label, id, type and the required flag.
 */
package com.ralvaren.android.form;

import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

public interface FormFieldValue {

    String getValue();

    boolean isMultiSelect();

    String getDisplayValue();

    List<ImageDto> getImages();

    boolean hasImages();

    String getLabel();

    boolean isRequired();

    long getFieldId();

    FieldType getFieldType();

    /**
     * A field counts as empty only when its value text is null or empty and it has no images, so a
     * field holding only images counts as filled.
     */
    default boolean isEmpty() {
        return android.text.TextUtils.isEmpty(getValue()) && !hasImages();
    }
}
