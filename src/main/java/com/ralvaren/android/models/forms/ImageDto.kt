/*
 * Image given by URI; id defaults to -1, as for images added in the carousel.
 */
package com.ralvaren.android.models.forms

data class ImageDto(val id: Long = -1, val uri: String)
