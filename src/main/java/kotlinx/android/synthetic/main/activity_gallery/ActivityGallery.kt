/*
 * Activity extension that looks up the viewPager view by id on every access, without caching it.
 */
package kotlinx.android.synthetic.main.activity_gallery

import android.app.Activity
import android.support.v4.view.ViewPager
import com.ralvaren.android.whitelabel.hope.production.R

val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)
