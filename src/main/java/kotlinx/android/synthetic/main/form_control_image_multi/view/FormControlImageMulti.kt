/*
 * View extension that finds the carousel RecyclerView under this view by id on each access.
 */
package kotlinx.android.synthetic.main.form_control_image_multi.view

import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralvaren.android.whitelabel.hope.production.R

val View.carousel: RecyclerView get() = findViewById<RecyclerView>(R.id.carousel)
