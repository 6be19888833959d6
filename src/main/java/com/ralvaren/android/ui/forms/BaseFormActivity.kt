/*
 * Hosts a form screen: it shows a branded background, lays out the controls a FormPresenter
 * supplies, and sends menu, back and activity results to that presenter. The presenter is attached
 * at the end of onCreate and detached in onDestroy, and it drives the screen through the FormView
 * methods. Image picking goes through a lazily built ImagePicker whose picks, along with gallery
 * deletions, are forwarded to the presenter. Submitting hands the stored controls to the
 * presenter, which checks required fields and then either shows progress or asks for sign-in.
 */
package com.ralvaren.android.ui.forms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralvaren.android.ResourceIds
import com.ralvaren.android.activities.BaseActivity
import com.ralvaren.android.activities.GalleryActivity
import com.ralvaren.android.form.Control
import com.ralvaren.android.models.Hotel
import com.ralvaren.android.theme.PropertyBranding
import com.ralvaren.android.theme.helper.BrandingHelper
import com.ralvaren.android.ui.auth.SignInActivity
import com.ralvaren.android.whitelabel.hope.production.R
import unnamed.ImagePicker
import unnamed.ProgressDialogFragment
import unnamed.tintDrawable

/**
 * Base view implementing [FormView] to show fields where user should fill data.
 */
abstract class BaseFormActivity<out T : FormPresenter> : BaseActivity(), FormView, ImagePicker.Host {

    /**
     * Built on first access of imagePicker; a picked image's id and uri go to
     * presenter.onImageAdded, and cancelling does nothing.
     */
    private val imageControllerLazy by lazy {
        val it = ImagePicker(this)
        it.setListener(object : ImagePicker.Listener {
            override fun onImageSelected(imageId: Long, uri: String) {
                presenter.onImageAdded(imageId, uri)
            }

            override fun onCancelled() {

            }
        })
        return@lazy it
    }
    
    override val context: Context by lazy {
        this
    }

    override val imagePicker: ImagePicker
        get() = imageControllerLazy

    abstract val presenter: T

    private var busRegistration: ProgressDialogFragment? = null

    /**
     * Empty until showControls runs, so submitting earlier validates and sends an empty list.
     */
    private var controls: List<Control> = emptyList()

    /**
     * Must be assigned before onCreate reaches the background step, since both onCreate and
     * onCreateOptionsMenu read it and lateinit throws if it is unset.
     */
    lateinit var propertyBranding: PropertyBranding

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imagePicker.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        imagePicker.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Gallery results are checked first; every other code is offered to the picker, and only codes
     * it does not claim reach the default handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // gallery result: images deleted there are passed to the presenter
        if (requestCode == 1500) {
            if (resultCode == Activity.RESULT_OK) {
                val deletedUris = data!!.getStringArrayListExtra("EXTRA_DELETED")
                // Despite its name this is the Long stored under EXTRA_TAG, 0 when absent, and it
                // is passed as the id.
                val addedUris = data.getLongExtra("EXTRA_TAG", 0)
                presenter.onImagesDeleted(addedUris, deletedUris)
            }
        } else if (!imagePicker.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun cancelImageUpload(id: Long) = imagePicker.showPickerDialog(id)

    override fun openGallery(items: List<String>, index: Int, id: Long) {
        GalleryActivity.startForResult(this, items, index, id)
    }

    /**
     * The layout must be set before the findViewById calls, and the presenter is attached last so
     * anything it shows finds the content view ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_with_form)
        enableNavBarColoring()

        val hotel = Hotel.from(this)

        val backgroundView = findViewById<ImageView>(ResourceIds.Id.background)
        val url = hotel.backgroundUrl
        BrandingHelper.applyBackground(backgroundView, url, propertyBranding)

        presenter.setValue(this)
    }

    override fun onDestroy() {
        presenter.clearValue(this)

        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ticket_edit, menu)
        val item = menu.findItem(R.id.actionSubmit)
        val color = Hotel.from(this).color
        // The submit icon is tinted with a colour the branding derives from the hotel colour;
        // subclasses then adjust the menu through configureMenu.
        val navigationBarTintColor = propertyBranding.navigationBarTintColor(color)
        val drawable = item.icon
        item.icon = drawable.tintDrawable(navigationBarTintColor)
        configureMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                presenter.onBack()
                return super.onOptionsItemSelected(item)
            }
            R.id.actionSubmit -> {
                submitForm()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    protected open fun configureMenu(menu: Menu) {

    }

    protected fun submitForm() = presenter.submitControls(controls)

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.onBack()
    }

    override fun setScreenTitle(title: String) {
        setTitle(title)
    }

    /**
     * Views are appended to the content layout without removing earlier ones, so a second call
     * adds its views after the first set.
     */
    override fun showControls(controls: List<Control>) {
        this.controls = controls
        controls.forEach { findViewById<LinearLayout>(ResourceIds.Id.content).addView(it.view) }
    }

    override fun showProgress() {
        busRegistration = ProgressDialogFragment.newInstance()
        busRegistration!!.register(this)
    }

    /**
     * Unregisters the dialog only if one is showing, then clears the reference so a repeat call
     * does nothing.
     */
    override fun hideProgress() {
        if (busRegistration != null) {
            busRegistration!!.unregister(this)
            busRegistration = null
        }
    }

    override fun showSignIn() {
        SignInActivity.start(this)
    }

    override fun finishWithResult(title: String) {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
