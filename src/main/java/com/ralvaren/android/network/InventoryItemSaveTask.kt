/*
 * Saves an inventory item on the server in the background, then fetches the Ticket for the saved
 * item. doInBackground turns each field value DTO into a FieldValue, builds either an add payload
 * or an edit payload, sends it, and uses the returned id to fetch the ticket. Network and
 * null-pointer failures become an ApiResult that holds only an optional error message.
 * onPostExecute delegates to the overridable onResult, which stores the ticket and posts an event
 * only when data is present.
 */
package com.ralvaren.android.network

import android.content.Context

import com.ralvaren.android.RalvaRen
import com.ralvaren.android.models.Ticket
import com.ralvaren.android.models.forms.ImagesValueDto
import com.ralvaren.android.models.forms.InventoryItemDto
import com.ralvaren.android.models.forms.SimpleValueDto
import com.ralvaren.android.models.inventory.FieldValue
import com.ralvaren.android.models.inventory.InventoryItem
import com.ralvaren.android.network.api.EditInventoryItemRequest
import com.ralvaren.android.network.api.ErrorResponse

import de.greenrobot.event.EventBus
import retrofit.RetrofitError

import unnamed.JpegTypedFile
import unnamed.HotelRepository
import unnamed.ImageLoaderHolder
import unnamed.PrimaryFileStore
import timber.log.Timber

open class InventoryItemSaveTask(context: Context,
                            private val itemDto: InventoryItemDto,
                            private val parentId: Long?,
                            private val revision: Int?)
    : BaseNetworkTask<Void, Void?, ApiResult<Ticket>>(context, true) {

    /**
     * True when the DTO has no old item. It selects upload versus reuse for images, the payload
     * type and the endpoint (place versus edit).
     */
    private val isNew = itemDto.oldItem == null

    override fun doInBackground(vararg objects: Void): ApiResult<Ticket> {
        super.doInBackground(*objects)
        try {
            val api = RalvaRen.getAliceApi()
            val itemId: Long

            val values = itemDto.valuesList.map { dto ->
                when (dto) {
                    is ImagesValueDto -> FieldValue.create(dto.fieldId,
                            dto.images.map {
                                val (imageId, imagePath) = it
                                // An image is reused only when editing and its id is positive. For
                                // example, id 0 on an edit, or any id on a new item, goes down the
                                // upload branch instead. A missing field or attachments list
                                // yields null, which filterNotNull drops.
                                if (!isNew && imageId > 0) {
                                    // existing images are reused from the item being edited
                                    itemDto.oldItem!!.values()[dto.fieldId]?.attachments()?.first { it.id == imageId }
                                } else {
                                    // The local path is resolved through the image loader's disk
                                    // cache. A cache miss gives null, so that image is skipped
                                    // rather than uploaded.
                                    val file = ImageLoaderHolder.getImageLoader().diskCache.get(imagePath)
                                    file?.let {
                                        api.uploadImage(JpegTypedFile(file))
                                    }
                                }
                            }.filterNotNull())
                    is SimpleValueDto -> FieldValue.create(dto.fieldId, dto.value)
                }
            }

            // A new item sends an add payload with no id. An edit sends a full InventoryItem
            // carrying the old item's id.
            val payload = if (isNew) {
                EditInventoryItemRequest.AddRequestPayload.create(itemDto.identifier,
                        itemDto.itemTypeId,
                        itemDto.price,
                        itemDto.startDate,
                        itemDto.endDate,
                        values
                )
            } else {
                InventoryItem.create(
                        itemDto.oldItem!!.id,
                        itemDto.identifier,
                        itemDto.itemTypeId,
                        itemDto.price,
                        itemDto.startDate,
                        itemDto.endDate,
                        values
                )
            }

            // parentId and revision are passed through unchanged and may be null.
            val itemRequest = EditInventoryItemRequest.create(payload, parentId, revision)
            val idEntity = if (isNew) api.placeInventoryItem(itemRequest) else api.editInventoryItem(itemRequest)
            itemId = idEntity.id

            // A second request fetches the ticket for the id the save returned. The ticket, not
            // the item, becomes the result data.
            val ticket = api.fetchTicket(itemId)
            return ApiResult<Ticket>(ticket)
        } catch (e: RetrofitError) {
            // A message is extracted only from a 406 response that has errors, using its first
            // error. Every other failure leaves the message null.
            var errorMessage: String? = null
            if (e.kind == RetrofitError.Kind.HTTP) {
                val response = e.response
                Timber.w(e, "Unsuccessful HTTP request with code " + response.status + " : " + response.reason)
                if (response.status == 406) {
                    val errorResponse = ErrorResponse.fromRetrofitError(e)
                    if (errorResponse != null && errorResponse.hasErrors()) {
                        errorMessage = errorResponse.firstError.message
                    }
                }
            } else {
                Timber.w(e, "Failed to execute HTTP request")
            }
            return ApiResult(errorMessage = errorMessage)
        } catch (e: NullPointerException) {
            Timber.w(e, e.message)
            return ApiResult(errorMessage = "Failed to execute HTTP request")
        }

    }

    override fun onPostExecute(result: ApiResult<Ticket>) = onResult(result)

    open fun onResult(result: ApiResult<Ticket>) {
        super.onPostExecute(result)
        // On failure the repository is left untouched and no event is posted.
        if (!result.hasData) {
            return
        }

        HotelRepository.getInstance().saveTicket(result.data)
        // The event is posted only after the ticket has been saved to the repository.
        EventBus.getDefault().post(PrimaryFileStore())
    }

}
