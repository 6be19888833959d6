/*
 * FieldDescriptor that stores each property as passed, with defaults for all but id, name and
 * type; @JvmOverloads gives Java callers a constructor for each trailing default.
 */
package com.ralvaren.android.models.forms

open class SimpleFieldDescriptor @JvmOverloads constructor(
    override val id: Long,
    override val name: String,
    override val type: FieldType,
    override val isRequired: Boolean = false,
    isEmptyAsap: Boolean = false,
    override val valueList: List<String>? = null,
    override val optionValues: List<OptionValue>? = null,
    override val isReadonly: Boolean = false,
    override val isMultiline: Boolean = false,
    override val value: String? = null,
    override val images: List<ImageDto>? = null
) : FieldDescriptor {
    /**
     * Stored inverted: isEmptyAsap false, the default, gives isEmptyNotAsap true.
     */
    override val isEmptyNotAsap: Boolean = !isEmptyAsap
}
