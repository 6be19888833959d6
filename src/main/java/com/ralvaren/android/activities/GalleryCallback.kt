/*
 * Listener contract whose single callback receives a GalleryActivity.
 */
package com.ralvaren.android.activities

interface GalleryCallback {
    fun onGalleryEvent(event: GalleryActivity)
}
