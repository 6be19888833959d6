/*
 * Tints drawables and image views by wrapping them with DrawableCompat, setting SRC_ATOP mode and
 * a tint list; a single colour becomes a one-colour state list.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.support.annotation.ColorInt
import android.support.v4.graphics.drawable.DrawableCompat
import android.widget.ImageView

fun ImageView.tintImageView(@ColorInt color: Int) {
	tintImageView(ColorStateList.valueOf(color))
}

fun ImageView.tintImageView(colorStateList: ColorStateList) {
	val drawableCompat = drawable.tintDrawable(colorStateList)
	setImageDrawable(drawableCompat)
}

fun Drawable.tintDrawable(@ColorInt color: Int): Drawable {
	return tintDrawable(ColorStateList.valueOf(color))
}

fun Drawable.tintDrawable(tintStateList: ColorStateList): Drawable {
	// The wrapper may differ from the receiver, so callers must use the returned drawable, as the
	// ImageView and menu code do.
	val drawableCompat = DrawableCompat.wrap(this)
	DrawableCompat.setTintMode(drawableCompat, PorterDuff.Mode.SRC_ATOP)
	DrawableCompat.setTintList(drawableCompat, tintStateList)
	return drawableCompat
}
