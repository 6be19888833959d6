/*
 * Shows a swipeable, full-screen pager of image URLs passed in intent extras, titled with the
 * current page number out of the URL count. Callers open it through start, which is read-only, or
 * through startForResult, which is editable and carries a caller-chosen tag. handleIntent reads
 * the extras, builds the pager adapter and keeps the title in step with page changes. In editable
 * mode the delete menu item removes the visible page and records it. Leaving then returns the
 * recorded URLs and the tag as the activity result.
 */
package com.ralvaren.android.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.Menu
import android.view.MenuItem
import com.ralvaren.android.RalvaRen
import com.ralvaren.android.adapters.ImagePagerAdapter
import com.ralvaren.android.models.Hotel
import com.ralvaren.android.theme.PropertyBranding
import com.ralvaren.android.whitelabel.hope.production.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_gallery.*
import unnamed.ActivityHolder
import unnamed.tintDrawable

class GalleryActivity : BaseActivity() {
    companion object {
        const val EXTRA_IMAGE_URLS = "EXTRA_IMAGE_URLS"
        const val EXTRA_POSITION = "EXTRA_POSITION"
        const val EXTRA_EDITABLE = "EXTRA_EDITABLE"
        const val EXTRA_TAG = "EXTRA_TAG"
        const val EXTRA_DELETED = "EXTRA_DELETED"

        /**
         * Read-only launch: EXTRA_EDITABLE is never set, so the delete item stays hidden and back
         * behaves normally. A null context makes this a no-op.
         */
        @JvmStatic
        fun start(context: Context?, imageUrls: List<String>, selectedIndex: Int) {
            context?.startActivity(Intent(context, GalleryActivity::class.java)
                    .putStringArrayListExtra(EXTRA_IMAGE_URLS, ArrayList(imageUrls))
                    .putExtra(EXTRA_POSITION, selectedIndex))
        }

        /**
         * Editable launch with request code 1500; the tag is sent back unchanged next to
         * EXTRA_DELETED when the screen is left.
         */
        @JvmStatic
        fun startForResult(activity: Activity, imageUrls: List<String>, selectedIndex: Int, tag: Long) =
                activity.startActivityForResult(Intent(activity, GalleryActivity::class.java)
                        .putStringArrayListExtra(EXTRA_IMAGE_URLS, ArrayList(imageUrls))
                        .putExtra(EXTRA_POSITION, selectedIndex)
                        .putExtra(EXTRA_EDITABLE, true)
                        .putExtra(EXTRA_TAG, tag),
                        1500)
    }

    private lateinit var pagerAdapter: ImagePagerAdapter
    private lateinit var imageUrls: List<String>
    @Inject
    lateinit var propertyBranding: PropertyBranding
    private var editable = false
    /**
     * URLs removed this session, in deletion order; a copy goes into the result in onBackPressed.
     */
    private val deletedUrls: MutableList<String> = ArrayList()
    /**
     * Caller's tag, 0 when the extra is absent; echoed back in the result.
     */
    private var tag = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
    }

    override fun initBeforeCreate() {
        // Fills propertyBranding, which onCreateOptionsMenu needs to tint the delete icon.
        RalvaRen.get().appComponent().activityComponent(ActivityHolder(this)).injectMembers(this)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        imageUrls = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS)
        editable = intent.getBooleanExtra(EXTRA_EDITABLE, false)
        tag = intent.getLongExtra(EXTRA_TAG, 0)
        // Initial page, 0 when the extra is missing.
        val position = intent.getIntExtra(EXTRA_POSITION, 0)

        pagerAdapter = ImagePagerAdapter(this, imageUrls)
        viewPager.apply {
            pageMargin = resources.getDimensionPixelOffset(R.dimen.custom_activity_horizontal_margin)
            adapter = pagerAdapter
            // Set after the adapter is attached, so the position refers to the new pages.
            currentItem = position
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = updateTitle(position)
            })
        }
        // The listener was added after currentItem was set, so it never saw the initial page; the
        // title is set here once.
        updateTitle(position)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
            when (item.itemId) {
                R.id.action_delete -> {
                    applyNavBarColor()
                    // Returning true marks the delete action as consumed.
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    private fun applyNavBarColor() {
        // Removes the visible page; only a non-null result from removeItem is added to
        // deletedUrls.
        val index = pagerAdapter.removeItem(viewPager.currentItem)
        if (index != null) {
            deletedUrls.add(index)
        }
        updateTitle(viewPager.currentItem)
        // Once the last page is gone, leave through onBackPressed so the editable result is still
        // delivered.
        if (pagerAdapter.count == 0) {
            onBackPressed()
        }
    }

    /**
     * Shows a 1-based index, e.g. page index 1 of 4 URLs passes 2 and 4 to k_of_n.
     */
    private fun updateTitle(currentItem: Int) = setTitle2(getString(R.string.k_of_n, currentItem + 1, imageUrls.size))

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_gallery, menu)

        // Outside editable mode the delete item keeps the visibility it has in the menu resource.
        if (editable) {
            menu.findItem(R.id.action_delete).apply {
                isVisible = editable
                // Tints the icon with the branding's selected-tab color for this hotel's color.
                icon = Hotel.from(this@GalleryActivity).color
                        .let { propertyBranding.tabBarIconSelectedColor(it) }
                        .let { icon.tintDrawable(it) }
            }
        }

        return true
    }

    override fun onBackPressed() {
        if (editable) {
            // Sends a copy of deletedUrls, which may be empty, together with the tag, then
            // finishes instead of calling super.
            setResult(Activity.RESULT_OK, Intent()
                    .putExtra(EXTRA_DELETED, ArrayList<String>(deletedUrls))
                    .putExtra(EXTRA_TAG, tag))
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
