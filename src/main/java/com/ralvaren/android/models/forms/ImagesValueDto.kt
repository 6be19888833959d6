/*
 * Submitted value of an image field: the field id plus its images.
 */
package com.ralvaren.android.models.forms

class ImagesValueDto(
    fieldId: Long,
    val images: List<ImageDto>
) : FieldValueDto(fieldId)
