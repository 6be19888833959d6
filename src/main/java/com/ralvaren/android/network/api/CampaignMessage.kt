/*
 * Holds one campaign inbox message as read from JSON by Gson. It exposes its id through
 * AliceEntity.
 */
package com.ralvaren.android.network.api

import com.ralvaren.android.models.AliceEntity
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CampaignMessage(
        @JvmField val id: Long,
        @SerializedName("body") val body: String,
        @SerializedName("subject") val subject: String?,
        @SerializedName("from") val from: String,
        @SerializedName("createdDate") val createdDate: Date,
        @SerializedName("readDate") val readDate: Date?,
        @SerializedName("deliveryMethod") val deliveryMethod: String
) : AliceEntity {
    override fun getId(): Long = id

    /**
     * True once any readDate is set, so a null readDate means the message is unread.
     */
    val isRead: Boolean
        get() = readDate != null
}
