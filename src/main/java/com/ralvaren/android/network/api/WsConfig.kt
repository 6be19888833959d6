/*
 * Key and optional base URL, mapped from JSON fields by Gson.
 */
package com.ralvaren.android.network.api

import com.google.gson.annotations.SerializedName

data class WsConfig(
        @SerializedName("key") val key: String,
        @SerializedName("baseUrl") val baseUrl: String?
)
