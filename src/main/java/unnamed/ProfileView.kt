/*
 * Callbacks ProfilePresenter uses to drive the profile screen; ProfileFragment implements them,
 * and viewContext may be null.
 */
package unnamed

import android.content.Context
import com.ralvaren.android.models.forms.UiFieldVm

interface ProfileView {
	fun goBack()

	fun openEditReservation()

	fun showGuestAuth()

	fun showFields(uiFields: List<UiFieldVm>)

	fun setTitle(title: CharSequence)

	val viewContext: Context?

	fun setActionButtonColor(color: Int)

	fun refreshBranding()

	fun showLogoutDialog()
}
