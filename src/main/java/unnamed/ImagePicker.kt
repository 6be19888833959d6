/*
 * The host activity calls showPickerDialog, which reserves a MediaStore entry for a camera photo
 * and opens a chooser offering gallery apps plus the camera. The host then forwards
 * onActivityResult, which picks the returned image and tells the Listener. imageId and photoUri
 * must survive the round trip, so they are saved and restored with the activity state.
 */
package unnamed

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

/**
 * Lets the user take a photo or choose an image for the image field [imageId]; the result comes
 * back through the host activity's onActivityResult.
 */
class ImagePicker(private val host: Host) {

    /**
     * The host is cast to Activity, so it must be one.
     */
    interface Host {
        val imagePicker: ImagePicker
    }

    interface Listener {
        fun onImageSelected(imageId: Long, uri: String)
        fun onCancelled()
    }

    private var listener: Listener? = null
    private var imageId = 0L
    private var photoUri: Uri? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun showPickerDialog(imageId: Long) {
        this.imageId = imageId
        val activity = host as Activity
        // Inserting an empty row gives the camera an output URI; the row is deleted later unless
        // the camera filled it.
        photoUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        val gallery = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        // The gallery intent heads the chooser, and the camera is offered as an extra initial
        // choice.
        activity.startActivityForResult(
            Intent.createChooser(gallery, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera)), REQUEST_CODE)
    }

    /** Returns false for results that are not the picker's. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != REQUEST_CODE) return false
        // Gallery apps return the chosen URI in data; the camera returns none, so the reserved
        // photoUri is used.
        val uri = data?.data ?: photoUri
        val reserved = photoUri
        // The reserved row is removed on cancel or when another image was chosen, so no empty
        // entry is left behind.
        if (reserved != null && (resultCode != Activity.RESULT_OK || uri != reserved)) {
            (host as Activity).contentResolver.delete(reserved, null, null)
        }
        // A null URI, possible when the reservation failed and no data came back, counts as
        // cancelled.
        if (resultCode == Activity.RESULT_OK && uri != null) {
            listener?.onImageSelected(imageId, uri.toString())
        } else {
            listener?.onCancelled()
        }
        return true
    }

    /**
     * The activity may be recreated while the camera runs; without this, imageId and photoUri
     * would come back as 0 and null.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(KEY_IMAGE_ID, imageId)
        outState.putParcelable(KEY_PHOTO_URI, photoUri)
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        imageId = savedInstanceState.getLong(KEY_IMAGE_ID)
        photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI)
    }

    private companion object {
        /**
         * Results with other request codes are left to the host.
         */
        const val REQUEST_CODE = 1600
        const val KEY_IMAGE_ID = "imagePicker:imageId"
        const val KEY_PHOTO_URI = "imagePicker:photoUri"
    }
}
