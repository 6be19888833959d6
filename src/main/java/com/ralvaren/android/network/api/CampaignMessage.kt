package com.ralvaren.android.network.api

import com.ralvaren.android.models.AliceEntity
import unnamed.JsonKey
import java.util.Date

data class CampaignMessage(
        @JvmField val id: Long,
        @JsonKey("body") val body: String,
        @JsonKey("subject") val subject: String?,
        @JsonKey("from") val from: String,
        @JsonKey("createdDate") val createdDate: Date,
        @JsonKey("readDate") val readDate: Date?,
        @JsonKey("deliveryMethod") val deliveryMethod: String
) : AliceEntity {
    override fun getId(): Long = id

    /**
     * A message counts as read once the server has set a read date; a null readDate means unread.
     */
    val isRead: Boolean
        get() = readDate != null
}
