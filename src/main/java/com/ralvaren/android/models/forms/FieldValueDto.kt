/*
 * Sealed base for a submitted field value, tagged with its field id.
 */
package com.ralvaren.android.models.forms

sealed class FieldValueDto(val fieldId: Long)
