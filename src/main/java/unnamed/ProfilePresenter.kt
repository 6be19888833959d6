/*
 * Drives the profile screen: it holds the attached ProfileView through ValueHolder, reads the
 * current hotel and reservation from HotelRepository and turns them into a title, a button colour
 * and a list of UiFieldVm rows. Attaching registers it on the default EventBus and immediately
 * loads and renders; detaching unregisters it. Ping and Close events reload storage and re-render,
 * Reset refreshes branding and re-renders, and a disabled FlagEvent sends the view back.
 */
package unnamed

import de.greenrobot.event.EventBus
import com.ralvaren.android.common.GuestAnalytics.MyStayEvents.MyProfileEvents
import com.ralvaren.android.models.Hotel
import com.ralvaren.android.models.Reservation
import com.ralvaren.android.models.forms.UiFieldVm
import com.ralvaren.android.models.forms.UiTextFieldVm
import com.ralvaren.android.whitelabel.hope.production.R

class ProfilePresenter(private val storage: HotelRepository) : ValueHolder<ProfileView>() {

	/**
	 * lateinit, so calling onLogoutClicked before the first setValue throws.
	 */
	private lateinit var hotel: Hotel
	private var reservation: Reservation? = null

	override fun setValue(view: ProfileView) {
		super.setValue(view)
		EventBus.getDefault().register(this)

		loadStorageData()
		populateView()

		MyProfileEvents.viewProfile()
	}

	override fun clearValue(view: ProfileView) {
		EventBus.getDefault().unregister(this)

		super.clearValue(view)
	}

	fun populateView() {
		// Skips rendering when no view is attached.
		val view = value ?: return

		val context = view.viewContext
		val res = reservation

		view.setTitle(res?.fullName ?: "")
		view.setActionButtonColor(hotel.color)

		// fill fields
		val fields = arrayListOf<UiFieldVm>()

		// With no reservation the title is empty and the empty field list clears the screen.
		if (res != null) {
			val roomLabelOverride = hotel.roomLabelOverride
			// A hotel-specific room label takes precedence over the string resource; without a
			// context the labels fall back to empty.
			val roomText = roomLabelOverride
					?: context?.getString(R.string.reservation_room)
					?: ""
			fields.add(UiTextFieldVm(roomText, res.roomNumber))

			val phoneText = context?.getString(R.string.reservation_phone) ?: ""
			fields.add(UiTextFieldVm(phoneText, res.phone))

			val emailText = context?.getString(R.string.reservation_email) ?: ""
			fields.add(UiTextFieldVm(emailText, res.email))

			hotel.reservationFields()?.forEach { field ->
				val value = res.values[field.id]
				// A field with no stored value still yields a row with its name and no value.
				fields.add(value.toUiField(context, field))
			}
		}

		view.showFields(fields)
	}

	private fun loadStorageData() {
		hotel = storage.currentHotel
		reservation = storage.reservation
	}

	fun onLogoutClicked() {
		MyProfileEvents.logoutSelect()

		if (hotel.isGuestAuthRequired()) {
			value.showGuestAuth()
		} else {
			value.showLogoutDialog()
		}
	}

	fun onEditClicked() {
		MyProfileEvents.editSelect()

		value.openEditReservation()
	}

	@Suppress("UNUSED_PARAMETER")
	fun onEventMainThread(event: PingEvent) {
		loadStorageData()
		populateView()
	}

	@Suppress("UNUSED_PARAMETER")
	fun onEventMainThread(event: CloseEvent) {
		loadStorageData()
		populateView()
	}

	@Suppress("UNUSED_PARAMETER")
	fun onEventMainThread(event: ResetEvent) {
		value.refreshBranding()
		populateView()
	}

	fun onEventMainThread(event: FlagEvent) {
		if (!event.enabled) {
			value.goBack()
		}
	}
}
