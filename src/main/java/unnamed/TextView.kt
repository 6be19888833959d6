package unnamed

import android.view.View
import android.widget.TextView

/**
 * Sets non blank [value] to be text of TextView
 * other wise just hides TextView
 *
 * @receiver not null reference of TextView
 * @param value a value to be set in the TextView (if not blank)
 */
fun TextView.setTextOrHide(value: CharSequence?) {
	if (value.isNullOrBlank()) {
		// A hidden view is never made visible again here; callers setting text later must restore
		// visibility.
		this.visibility = View.GONE
	} else {
		text = value
	}
}
