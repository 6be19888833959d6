/*
 * Request body with a token and optional property or property-group ids. Every instance also sends
 * alertAllowed as true and deviceType as Android.
 */
package com.ralvaren.android.network.api

import com.google.gson.annotations.SerializedName

data class GetWsConfigRequest (
        @SerializedName("token") val token: String?,
        @SerializedName(value = "property") val propertyId: Long?,
        @SerializedName(value = "property_group") val propertyGroupId: Long?
) {
    @SerializedName("alertAllowed")
    val alertAllowed = true

    @SerializedName("deviceType")
    val deviceType = "Android"
}
