/*
 * Reservation record mapped from JSON by Gson, with a display name and a lookup of custom field
 * values by field id that is built on first use.
 */
package com.ralvaren.android.models

import com.ralvaren.android.models.inventory.FieldValue
import com.google.gson.annotations.SerializedName

data class Reservation(
    @SerializedName("id") val id: Long,
    @SerializedName("lastname") val lastName: String,
    @SerializedName("firstname") val firstName: String?,
    @SerializedName("roomNumber") val roomNumber: String,
    @SerializedName("reservationNumber") val reservationNumber: String?,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("status") val status: KeyValue?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("customFieldValues") private val valuesList: List<FieldValue>
) {

    /**
     * A null, empty or blank first name gives just lastName; for example, "Ann" and "Lee" give
     * "Ann Lee".
     */
    val fullName: String get() = if (firstName.isNullOrBlank()) lastName else "$firstName $lastName"


    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    private var _values: Map<Long, FieldValue>? = null

    /**
     * Built once from valuesList on first read; if two values share a fieldId, the later one wins.
     */
    val values: Map<Long, FieldValue> get() {
        if (_values == null) {
            val map = hashMapOf<Long, FieldValue>()
            for (value in valuesList) {
                map[value.fieldId()] = value
            }
            _values = map
        }
        return _values!!
    }
}
