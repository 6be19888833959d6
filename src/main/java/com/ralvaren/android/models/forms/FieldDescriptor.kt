/*
 * Describes one form field: its identity, its type, its allowed choices, its input flags and any
 * starting text or images.
 */
package com.ralvaren.android.models.forms

interface FieldDescriptor {
    val id: Long
    val name: String
    val type: FieldType
    val valueList: List<String>?
    val optionValues: List<@JvmWildcard OptionValue>?

    val isRequired: Boolean
    val isEmptyNotAsap: Boolean
    val isMultiline: Boolean
    val isReadonly: Boolean

    val value: String?
    val images: List<ImageDto>?
}
