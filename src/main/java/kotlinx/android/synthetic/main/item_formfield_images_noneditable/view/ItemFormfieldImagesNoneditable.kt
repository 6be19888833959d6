/*
 * View extensions that find the form label and the image carousel inside this view by id,
 * repeating the lookup on each access.
 */
package kotlinx.android.synthetic.main.item_formfield_images_noneditable.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.ralvaren.android.whitelabel.hope.production.R

val View.formLabel: TextView get() = findViewById<TextView>(R.id.formLabel)
val View.carousel: RecyclerView get() = findViewById<RecyclerView>(R.id.carousel)
