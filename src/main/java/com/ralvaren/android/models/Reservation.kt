package com.ralvaren.android.models

import com.ralvaren.android.models.inventory.FieldValue
import unnamed.JsonKey

data class Reservation(
    @JsonKey("id") val id: Long,
    @JsonKey("lastname") val lastName: String,
    @JsonKey("firstname") val firstName: String?,
    @JsonKey("roomNumber") val roomNumber: String,
    @JsonKey("reservationNumber") val reservationNumber: String?,
    @JsonKey("uuid") val uuid: String,
    @JsonKey("status") val status: KeyValue?,
    @JsonKey("phone") val phone: String?,
    @JsonKey("email") val email: String?,
    @JsonKey("customFieldValues") private val valuesList: List<FieldValue>
) {

    /**
     * A null or blank first name gives just the last name, for example "Smith" rather than "
     * Smith".
     */
    val fullName: String get() = if (firstName.isNullOrBlank()) lastName else "$firstName $lastName"


    private var _values: Map<Long, FieldValue>? = null

    /**
     * Built once on first read and cached; later changes to valuesList are not reflected.
     */
    val values: Map<Long, FieldValue> get() {
        if (_values == null) {
            val map = hashMapOf<Long, FieldValue>()
            for (value in valuesList) {
                // If two values share a fieldId, the later one in the list wins.
                map[value.fieldId()] = value
            }
            _values = map
        }
        return _values!!
    }
}
