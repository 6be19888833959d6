package com.ralvaren.android.network.api

import unnamed.JsonKey

/**
 * The base URL is optional, so callers must handle null.
 */
data class WsConfig(
        @JsonKey("key") val key: String,
        @JsonKey("baseUrl") val baseUrl: String?
)
