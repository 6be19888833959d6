/*
 * View extension that finds the imageView ImageView by id on each access.
 */
package kotlinx.android.synthetic.main.item_image.view

import android.view.View
import android.widget.ImageView
import com.ralvaren.android.whitelabel.hope.production.R

val View.imageView: ImageView get() = findViewById<ImageView>(R.id.imageView)
