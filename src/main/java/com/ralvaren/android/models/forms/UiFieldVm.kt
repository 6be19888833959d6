/*
 * Sealed base type for form field view models, each carrying a display label.
 */
package com.ralvaren.android.models.forms

sealed class UiFieldVm(val label: String)
