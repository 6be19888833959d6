/*
 * A selectable option entity that gives its value as a string.
 */
package com.ralvaren.android.models.forms

import com.ralvaren.android.models.AliceEntity

interface OptionValue : AliceEntity {
    fun getValue(): String
}
