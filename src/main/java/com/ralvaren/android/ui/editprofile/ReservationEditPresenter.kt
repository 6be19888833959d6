/*
 * Builds the reservation edit form and submits its values. buildFields reads the stored
 * reservation and the current hotel, creates room, phone and email controls plus one control per
 * hotel reservation field, and hands the list to the view held in value. The overridden
 * showControls is the submit path: it maps the returned field values back into a copy of the
 * reservation, sends it with a ReservationEditTask on the thread pool, and reports success or
 * failure to the view. Field ids link the two steps, so the ids used to build controls must match
 * the ids read back.
 */
package com.ralvaren.android.ui.editprofile

import android.os.AsyncTask
import com.ralvaren.android.common.AppPreferences
import com.ralvaren.android.common.GuestAnalytics
import com.ralvaren.android.form.Control
import com.ralvaren.android.form.ControlFactory
import com.ralvaren.android.form.ControlFactory.OptionListener
import com.ralvaren.android.form.FormFieldValue
import com.ralvaren.android.models.Reservation
import com.ralvaren.android.models.forms.FieldType
import com.ralvaren.android.models.forms.OptionValue
import com.ralvaren.android.models.forms.SimpleFieldDescriptor
import com.ralvaren.android.models.inventory.FieldValue
import com.ralvaren.android.network.ApiResult
import com.ralvaren.android.network.ReservationEditTask
import com.ralvaren.android.ui.forms.FormPresenter
import com.ralvaren.android.whitelabel.hope.production.R
import javax.inject.Inject
import unnamed.HotelRepository
import unnamed.ValueUtils

class ReservationEditPresenter @Inject internal constructor(
    private val storage: HotelRepository,
    prefs: AppPreferences
) : FormPresenter(prefs) {
    // Built-in contact fields use non-positive ids; only positive ids are submitted as custom values
    private val phoneFieldId: Long = -1
    private val emailFieldId: Long = -2
    /**
     * Id 0 lies outside the positive range, so the room value is never sent back as a custom value
     * and is not copied into the reservation.
     */
    private var roomFieldId: Long = 0

    /**
     * A single stateless listener shared by every custom control; it only records an analytics
     * event when options are selected.
     */
    internal object EmptyOptionListener : OptionListener {
        override fun onOptionsSelected(items: List<OptionValue>) {
            GuestAnalytics.MyStayEvents.MyProfileEvents.editReservationOption()
        }
    }

    /**
     * Returns without building anything when no reservation is stored.
     */
    fun buildFields() {
        val reservation = storage.getReservation() ?: return
        val hotel = storage.getCurrentHotel()

        value.setScreenTitle(reservation.fullName)

        val context = value.context
        val factory = ControlFactory(context)
        val controls = ArrayList<Control>()
        // The hotel's own room label takes priority; otherwise the localized default is used,
        // which keeps roomLabel non-null for the !! below.
        var roomLabel: String? = hotel.roomLabelOverride
        if (roomLabel == null) {
            roomLabel = context.getString(R.string.reservation_room)
        }

        controls.add(factory.create(SimpleFieldDescriptor(
                        roomFieldId,
                        roomLabel!!,
                        FieldType.TEXT,
                        true,
                        false,
                        null,
                        null,
                        true,
                        false,
                        reservation.roomNumber,
                        null)))

        val phoneLabel = context.getString(R.string.reservation_phone)
        controls.add(factory.create(SimpleFieldDescriptor(
                        phoneFieldId,
                        phoneLabel,
                        FieldType.TEXT,
                        false,
                        false,
                        null,
                        null,
                        false,
                        false,
                        reservation.phone,
                        null)))

        val emailLabel = context.getString(R.string.reservation_email)
        controls.add(factory.create(SimpleFieldDescriptor(
                        emailFieldId,
                        emailLabel,
                        FieldType.TEXT,
                        false,
                        false,
                        null,
                        null,
                        false,
                        false,
                        reservation.email,
                        null)))

        val responsibilities = hotel.reservationFields()
        if (responsibilities != null) {
            for (responsibility in responsibilities) {
                val iid = responsibility.id
                // A stored value takes priority; the field's default is used only when the
                // reservation has no entry for this id or its value() is null.
                val fieldValue = reservation.values[iid]
                var value: String? = null
                if (fieldValue != null) {
                    value = fieldValue.value()
                }
                if (value == null) {
                    value = ValueUtils.asString(responsibility.defaultValue())
                }

                controls.add(factory.create(SimpleFieldDescriptor(
                        responsibility.id,
                        responsibility.name(),
                        responsibility.type(),
                        responsibility.isRequired,
                        false,
                        null,
                        responsibility.valueList(),
                        responsibility.isReadonly,
                        responsibility.isMultiline(),
                        value,
                        null), EmptyOptionListener))
            }
        }

        value.showControls(controls.toList())
    }

    override fun showControls(controls: List<FormFieldValue>) {
        GuestAnalytics.MyStayEvents.MyProfileEvents.editSaveSelect()

        // Keys controls by field id so the built-in phone and email entries can be looked up; if
        // ids repeat, associateBy keeps the last one.
        val controlMap = controls.associateBy { it.fieldId }
        val reservation = storage.getReservation()
        val email = controlMap[emailFieldId]!!.value
        val phone = controlMap[phoneFieldId]!!.value
        // Keeps only positive ids with non-blank text. For example, ids 0, -1 and -2, plus 7
        // holding "A" and 9 holding "", give just the value for 7. A cleared custom field is
        // therefore left out of valuesList rather than sent empty.
        val updatedValues = controls.filter { it.fieldId > 0 && !it.value.isNullOrBlank() }
            .map { FieldValue.create(it.fieldId, it.value) }

        val updatedReservation = reservation.copy(phone = phone, email = email, valuesList = updatedValues)

        object : ReservationEditTask(value.context, updatedReservation) {
            override fun onResult(result: ApiResult<Reservation>) {
                super.onResult(result)

                // The view may be gone by the time the task ends; in that case the result is
                // dropped after the base handling.
                val view = value ?: return

                view.hideProgress()
                if (result.hasData) {
                    // On success the caller gets the name from the locally built reservation, not
                    // anything taken from the response.
                    view.finishWithResult(updatedReservation.fullName)

                } else {
                    view.showDialog("", result.errorMessage)
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onBack() {
        GuestAnalytics.MyStayEvents.MyProfileEvents.editCancelSelect()
    }
}
