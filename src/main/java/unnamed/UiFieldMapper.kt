/*
 * Converts stored form values and service-request options into UiFieldVm rows for display. The
 * FormField type decides the format: an image field that has images becomes a UiImagesFieldVm, and
 * everything else becomes a UiTextFieldVm whose text is built from the raw value. Dates and times
 * are parsed from server strings and formatted, and times use the hotel's time zone taken from the
 * context.
 */
package unnamed

import android.content.Context
import com.ralvaren.android.common.DateTimeUtils
import com.ralvaren.android.models.GuestServiceRequestOption
import com.ralvaren.android.models.Hotel
import com.ralvaren.android.models.forms.FieldType
import com.ralvaren.android.models.forms.UiFieldVm
import com.ralvaren.android.models.forms.UiImagesFieldVm
import com.ralvaren.android.models.forms.UiTextFieldVm
import com.ralvaren.android.models.inventory.FieldValue
import com.ralvaren.android.models.inventory.FormField
import com.ralvaren.android.whitelabel.hope.production.R

fun FieldValue?.toUiField(context: Context?, field: FormField): UiFieldVm {
	// A missing value yields a row with only the label.
	if (this == null) return UiTextFieldVm(field.name(), null)

	if (field.type() == FieldType.IMAGE && !images().isEmpty()) {
		// this is images field, show images
		return UiImagesFieldVm(field.name(), images())
	} else {
		var value: String? = null

		val rawValue = value()

		when (field.type()) {
			FieldType.TEXT,
			FieldType.INFO,
			FieldType.NUMBER,
			FieldType.UNKNOWN -> value = rawValue

			FieldType.SELECT_ONE,
			FieldType.SELECT_MULTI -> {
				// The raw value is a comma-separated list of option ids; "3,7" becomes the values
				// of options 3 and 7 joined with ", ". An id not found in field.values() appears
				// as "null", and a non-numeric id throws NumberFormatException.
				value = rawValue?.split(",")
						?.map { idStr ->
							val id = idStr.toLong()
							field.values()[id]?.getValue()
						}
						?.joinToString()
			}

			FieldType.DATE -> {
				val raw = DateTimeUtils.parseServerDate(rawValue)
				value = DateTimeUtils.formatDateAbbrev(context, raw)
			}

			FieldType.TIME -> {
				val raw = DateTimeUtils.parseServerDateTime(rawValue)
				val hotel = Hotel.from(context)
				value = DateTimeUtils.formatTimeInZone(context, raw, hotel.timeZone)
			}

			FieldType.DATE_TIME -> {
				val raw = DateTimeUtils.parseServerDateTime(rawValue)
				val hotel = Hotel.from(context)
				value = DateTimeUtils.formatDateTimeInZone(context, raw, hotel.timeZone)
			}

			FieldType.CHECK -> {
				// Only a case-insensitive "true" shows yes; null or any other text shows no.
				val resId = if ((rawValue ?: "").toBoolean()) R.string.yes else R.string.no
				value = context?.getString(resId)
			}

			FieldType.IMAGE -> {
				// Reached only when an image field has no images.
				value = context?.getString(R.string.empty_images_field_placeholder)
			}

			else -> AppLog.warn("Unsupported type: " + field.type() + " for value: " + rawValue + ".")
		}

		return UiTextFieldVm(field.name(), value)
	}
}

fun GuestServiceRequestOption.toUiField(context: Context): UiFieldVm {
	// Image options show placeholder text when they have no images; other types use displayValue
	// as given.
	return if (serviceOption.type == FieldType.IMAGE) {
		if (images().isEmpty()) {
			UiTextFieldVm(serviceOption.name, context.getString(R.string.empty_images_field_placeholder))
		} else {
			UiImagesFieldVm(serviceOption.name, images())
		}
	} else {
		UiTextFieldVm(serviceOption.name, displayValue)
	}
}
