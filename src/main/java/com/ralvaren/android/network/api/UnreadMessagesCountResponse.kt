package com.ralvaren.android.network.api

import unnamed.JsonKey

/**
 * Both counts come straight from the server and are not checked against each other.
 */
class UnreadMessagesCountResponse(
        @JsonKey("campaignsTotal") val campaignsTotal: Int,
        @JsonKey("campaignsUnread") val campaignsUnread: Int
)
