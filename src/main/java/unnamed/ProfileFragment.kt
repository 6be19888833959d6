/*
 * Shows the guest profile as read-only label and value rows and leaves all decisions to
 * ProfilePresenter, which calls back through ProfileView. onViewCreated attaches the fragment to
 * the presenter, which loads storage and renders at once; onDestroyView detaches it, so presenter
 * callbacks reach the fragment only while its views exist. The edit menu item and the logout
 * button forward clicks to the presenter, which then picks the edit screen, guest auth or the
 * logout dialog. The lateinit presenter, inflater and propertyBranding are read without checks, so
 * they must be assigned before onViewCreated and onCreateOptionsMenu run.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.ralvaren.android.activities.BaseActivity
import com.ralvaren.android.activities.MainActivity
import com.ralvaren.android.common.BrandingProvider
import com.ralvaren.android.fragments.HotelFragment2
import com.ralvaren.android.models.Hotel
import com.ralvaren.android.models.forms.UiFieldVm
import com.ralvaren.android.models.forms.UiTextFieldVm
import com.ralvaren.android.network.CheckoutTask
import com.ralvaren.android.theme.PropertyBranding
import com.ralvaren.android.theme.helper.BrandingHelper
import com.ralvaren.android.ui.editprofile.EditReservationActivity
import com.ralvaren.android.whitelabel.hope.production.R
import kotlinx.android.synthetic.main.fragment_profile.*

class ProfileFragment : HotelFragment2(), ProfileView {

	companion object Factory {
		@JvmStatic
		fun newInstance() = ProfileFragment()
	}

	// Never assigned in this class, so it must be set from outside before onViewCreated; it
	// receives this fragment there and loses it in onDestroyView.
	lateinit var presenter: ProfilePresenter

	// Used only by addField to build each row; reading it before assignment throws
	// UninitializedPropertyAccessException.
	lateinit var inflater: LayoutInflater

	// Maps hotel colours to the menu tint and the logout button colour; replaced by
	// refreshBranding when the presenter handles a ResetEvent.
	lateinit var propertyBranding: PropertyBranding

	// Null until the presenter first calls setTitle; getTitle2 returns it.
	private var title: CharSequence? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without this, onCreateOptionsMenu is not called and the edit action never appears.
		setHasOptionsMenu(true)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Attaching makes the presenter render at once into content, so it must follow
		// super.onViewCreated.
		presenter.setValue(this)
		logoutBtn.setOnClickListener {
			presenter.onLogoutClicked()
		}
	}

	override fun onDestroyView() {
		// Detaching before the views go away stops event-driven refreshes from touching the
		// synthetic view references.
		presenter.clearValue(this)
		super.onDestroyView()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.menu_reservation, menu)

		// apply branding
		val hotel = Hotel.from(activity)
		val color = propertyBranding.navigationBarTintColor(hotel.color)
		with(menu.findItem(R.id.actionEdit)) {
			// tintDrawable returns a wrapped drawable, so it has to be assigned back to the item
			// for the tint to show.
			icon = icon.tintDrawable(color)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.actionEdit -> {
				presenter.onEditClicked()
				return true
			}
			else -> {
				return super.onOptionsItemSelected(item)
			}
		}
	}

	override fun refreshNavigation() {
		super.refreshNavigation()
		// Throws if the host is not a BaseActivity or has no support action bar; the up arrow is
		// hidden after the base class sets up the bar.
		val bar = (activity as BaseActivity).supportActionBar!!
		bar.setDisplayHomeAsUpEnabled(false)
	}

	override fun getTitle2(): CharSequence? = title

	override fun getLayoutId() = R.layout.fragment_profile

	// Does nothing when the host is not a MainActivity.
	override fun goBack() {
		(activity as? MainActivity)?.onKeyClick()
	}

	override fun openEditReservation() {
		EditReservationActivity.launch(this)
	}

	override fun setActionButtonColor(color: Int) {
		val actionButtonColor = propertyBranding.actionButtonColor(color)
		BrandingHelper.themeActionButton(logoutBtn, actionButtonColor)
	}

	override fun refreshBranding() {
		propertyBranding = BrandingProvider.getInstance(context).branding.propertyBranding()
	}

	override fun showGuestAuth() {
		val dialog = LeavePropertyDialog()
		// Taken instead of the logout dialog when the presenter finds that the hotel requires
		// guest auth.
		dialog.register(activity as BaseActivity)
	}

	override fun showFields(uiFields: List<UiFieldVm>) {
		// Rows are cleared first, so each presenter refresh replaces the list instead of appending
		// to it; only UiTextFieldVm entries become rows, and image fields are skipped.
		content.removeAllViews()
		uiFields.forEach { field ->
			when (field) {
				is UiTextFieldVm -> {
					addField(field.label, field.value)
				}
				else -> {}
			}
		}
	}

	override val viewContext: Context?
		get() = context

	override fun setTitle(title: CharSequence) {
		this.title = title
		updateTitle()
	}

	private fun addField(name: CharSequence, value: String?) {
		// With a null root, the row's own layout_* attributes are ignored and content applies its
		// default params on addView.
		val fieldView = inflater.inflate(R.layout.item_formfield_noneditable, null)

		val label = fieldView.findViewById(R.id.formLabel) as TextView
		label.text = name
		val valueV = fieldView.findViewById(R.id.formValue) as TextView
		valueV.text = value

		content.addView(fieldView)
	}

	override fun showLogoutDialog() {
		// OK starts CheckoutTask on the thread pool and leaves the screen right away without
		// waiting for the result; Cancel only dismisses.
		AlertDialog.Builder(activity)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.ok, { _, _ ->
					// TODO move to presenter
					CheckoutTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
					goBack()
				})
				.setTitle(R.string.log_out_prompt_title)
				.setMessage(R.string.log_out_prompt_message)
				.show()
	}

	// Casts the host to MainActivity, so it throws under any other activity.
	protected override fun onInject() {
		(activity as MainActivity).appComponent.inject(this)
	}
}
