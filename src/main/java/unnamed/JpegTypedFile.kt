/*
 * Uploads a file as image/jpeg, making sure its reported name ends in .jpg.
 */
package unnamed

import retrofit.mime.TypedFile
import java.io.File

class JpegTypedFile(file: File) : TypedFile("image/jpeg", file) {
	override fun fileName(): String {
		var name = super.fileName()
		if (!name.endsWith(".jpg")) {
			name += ".jpg"
		}
		return name
	}
}
