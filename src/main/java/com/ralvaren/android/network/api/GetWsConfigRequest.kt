package com.ralvaren.android.network.api

import unnamed.JsonKey

/**
 * Token and both property ids may be null and are serialized as given.
 */
data class GetWsConfigRequest (
        @JsonKey("token") val token: String?,
        @JsonKey(value = "property") val propertyId: Long?,
        @JsonKey(value = "property_group") val propertyGroupId: Long?
) {
    /**
     * Sent with every config request as a fixed value; callers cannot change it.
     */
    @JsonKey("alertAllowed")
    val alertAllowed = true

    @JsonKey("deviceType")
    val deviceType = "Android"
}
