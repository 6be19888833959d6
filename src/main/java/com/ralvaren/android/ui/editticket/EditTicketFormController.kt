/*
 * Builds an edit form for an inventory item, sends it as a save request tied to an optional
 * ticket, and passes on image and analytics events. bindItem must run first. It reads the item
 * type, inventory and hotel from the repository, builds the controls, stores them in formControls
 * and hands them to value. showControls later maps the submitted values back by field id, builds
 * an InventoryItemDto and runs InventoryItemSaveTask; its result either finishes with the
 * identifier or shows an error dialog. The image callbacks find their carousel in formControls, so
 * they depend on bindItem having run.
 */
package com.ralvaren.android.ui.editticket

import android.os.AsyncTask
import com.ralvaren.android.common.AppPreferences
import com.ralvaren.android.common.GuestAnalytics
import com.ralvaren.android.form.Control
import com.ralvaren.android.form.ControlFactory
import com.ralvaren.android.form.DateRangeControl
import com.ralvaren.android.form.FormFieldValue
import com.ralvaren.android.form.ImageCarouselControl
import com.ralvaren.android.models.Ticket
import com.ralvaren.android.models.forms.FieldType
import com.ralvaren.android.models.forms.ImagesValueDto
import com.ralvaren.android.models.forms.InventoryItemDto
import com.ralvaren.android.models.forms.OptionValue
import com.ralvaren.android.models.forms.SimpleFieldDescriptor
import com.ralvaren.android.models.forms.SimpleValueDto
import com.ralvaren.android.models.inventory.FieldValue
import com.ralvaren.android.models.inventory.FormField
import com.ralvaren.android.models.inventory.InventoryItem
import com.ralvaren.android.models.inventory.InventoryItemType
import com.ralvaren.android.network.ApiResult
import com.ralvaren.android.network.InventoryItemSaveTask
import com.ralvaren.android.ui.forms.FormPresenter
import com.ralvaren.android.whitelabel.hope.production.R
import unnamed.HotelRepository
import unnamed.ValueUtils

class EditTicketFormController constructor(
    private val storage: HotelRepository,
    prefs: AppPreferences
) : FormPresenter(prefs) {
    /**
     * The synthetic controls use negative ids so they can be told apart from real form fields;
     * showControls reads them by these ids and keeps only ids above zero as item values.
     */
    private val identifierId = -1L
    private val effectivePeriodId = -2L
    private val priceId = -3L
    private val statusId = -4L

    /**
     * Only bindItem sets this, and the image callbacks read it; reading it before bindItem throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var formControls: List<Control>
    private lateinit var itemType: InventoryItemType
    private var ticketId: Long? = null
    private var item: InventoryItem? = null

    fun bindItem(itemTypeId: Long, item: InventoryItem?, ticketId: Long?) {
        this.ticketId = ticketId
        this.item = item
        // The `!!` makes an unknown item type or inventory id throw NullPointerException, so no
        // partial form is built.
        itemType = storage.getInventoryItemType(itemTypeId)!!
        val inventory = storage.getInventory(itemType.inventoryId())!!
        val hotel = storage.getCurrentHotel()
        // This stays null when no ticket id is given, and the status control then gets no options.
        val ticketWorkflowState = ticketId?.let { storage.getTicket(it).workflowState() }
        value.setScreenTitle(itemType.name())
        val context = value.context
        val controlFactory = ControlFactory(context)
        val controls: ArrayList<Control> = ArrayList()

        // Identifier
        controls.add(
            controlFactory.create(
                SimpleFieldDescriptor(
                    id = identifierId,
                    name = inventory.identifierLabel(),
                    type = FieldType.TEXT,
                    isRequired = true,
                    value = item?.identifier()
                )
            )
        )


        // Effective period
        if (inventory.hasEffectivePeriod()) {
            // When hasEffectivePeriod is true the label is expected to be non-null; a null label
            // throws here.
            val label = inventory.effectivePeriodLabel()!!
            val control = controlFactory.create(
                SimpleFieldDescriptor(
                    id = effectivePeriodId,
                    name = label,
                    type = FieldType.DATE_RANGE,
                    isRequired = true,
                    isEmptyAsap = true
                )
            ) as DateRangeControl
            // For a new item both dates are null, so the range starts empty.
            control.setStartDate(item?.effectiveStart())
            control.setEndDate(item?.effectiveEnd())
            controls.add(control)
        }

        // Price
        if (inventory.hasPrice()) {
            // The price is shown as the hotel formats it, without the currency symbol; a new item,
            // or an item with no price, leaves the field empty.
            val price = item?.price()?.let { hotel.formatCurrencyWithoutSymbol(it) }
            val priceLabel = inventory.priceLabel()!!
            controls.add(
                controlFactory.create(
                    SimpleFieldDescriptor(
                        id = priceId,
                        name = priceLabel,
                        type = FieldType.NUMBER,
                        isRequired = false,
                        value = price
                    )
                )
            )
        }

        // Item fields
        val fields = inventory.fields() + itemType.fields()
        // Inventory-wide fields come before item-type fields, so the controls appear in that
        // order.
        for (field in fields) {
            val value: FieldValue? = item?.values()?.get(field.id)
            // The item's stored text wins; otherwise the field's default is used, so a new item
            // starts with every field at its default.
            val text = value?.value() ?: ValueUtils.asString(field.defaultValue())
            val images = value?.images()
            // Each field control gets a FieldCallback, so carousel taps cancel an upload or open
            // the gallery through the controller.
            controls.add(
                controlFactory.create(
                    SimpleFieldDescriptor(
                        id = field.id,
                        name = field.name(),
                        type = field.type(),
                        isRequired = field.isRequired(),
                        optionValues = field.valueList(),
                        isReadonly = field.isReadonly(),
                        isMultiline = field.isMultiline(),
                        value = text,
                        images = images
                    ),
                    null,
                    FieldCallback(field, this, item, controls, controlFactory)
                )
            )
        }

        // Workflow status
        if (item != null) {
            // Without a ticket the options are null as well.
            val options = ticketWorkflowState?.values()
            // With no ticket the workflow state is null, and the control starts with no selected
            // value.
            val selected = ticketWorkflowState?.currentStateId()?.toString()
            controls.add(
                controlFactory.create(
                    SimpleFieldDescriptor(
                        id = statusId,
                        name = context.getString(R.string.ticket_status),
                        type = FieldType.SELECT_ONE,
                        isRequired = true,
                        optionValues = options,
                        value = selected
                    ),
                    object : ControlFactory.OptionListener {
                        override fun onOptionsSelected(options: List<OptionValue>?) {
                            val facility = storage.getFacility(inventory.facilityId())
                            // `item` is known to be non-null inside this block, so its id is
                            // always passed here.
                            GuestAnalytics.MyStayEvents.MyStayInventoryEvents.itemEditWorkflowStatusSelect(inventory, facility, item.id)
                        }
                    }
                )
            )
        }

        // This read-only copy is what the image callbacks search by field id.
        formControls = controls.toList()
        value.showControls(formControls)
    }

    override fun showControls(controls: List<FormFieldValue>) {
        // If two controls share an id, associateBy keeps the last one. The identifier entry and
        // its value must both be present, or the `!!` throws.
        val map = controls.associateBy { it.fieldId }
        val identifier = map[identifierId]!!.value!!
        val effectivePeriod = map[effectivePeriodId]
        // The dates are read only when the entry is a DateRangeControl; otherwise both stay null.
        val effectiveStart = (effectivePeriod as? DateRangeControl)?.getStartDate()
        val effectiveEnd = (effectivePeriod as? DateRangeControl)?.getEndDate()
        // Price and status are optional; a missing or blank price leaves it null.
        val price = map[priceId]?.value?.takeUnless { it.isBlank() }?.toFloat()
        // A status value that is not an integer makes toInt throw NumberFormatException, just as a
        // non-numeric price makes toFloat throw.
        val workflowState = map[statusId]?.value?.toInt()

        // Only real, editable fields become item values: the synthetic negative-id controls are
        // read separately above.
        val values = controls
            .filter { it.fieldId > 0L }
            .map { formControl ->
                val content = formControl.value
                // A field with no text but with an image list is sent as an image value.
                if (content.isNullOrBlank() && formControl.images != null) {
                    // For example, field 7 with a blank value and an image list becomes an
                    // ImagesValueDto, while field 7 with the text "abc" becomes a SimpleValueDto
                    // even if images are attached.
                    ImagesValueDto(
                        fieldId = formControl.fieldId,
                        images = formControl.images!!
                    )
                } else {
                    SimpleValueDto(
                        fieldId = formControl.fieldId,
                        value = content
                    )
                }
            }
        val itemData =
            InventoryItemDto(item, itemType.id, identifier, price, effectiveStart, effectiveEnd, values)
        // THREAD_POOL_EXECUTOR runs this save in parallel instead of queuing it behind other
        // AsyncTasks on the default serial executor.
        object : InventoryItemSaveTask(value.context, itemData, ticketId, workflowState) {
            // AsyncTask calls onPostExecute on the main thread, which hands the result to onResult
            // so the view can be updated.
            override fun onPostExecute(result: ApiResult<Ticket>) {
                onResult(result)
            }

            override fun onResult(result: ApiResult<Ticket>) {
                super.onResult(result)
                // If the view is gone, the result is dropped after the base handling has run.
                val view = value ?: return
                view.hideProgress()
                if (result.hasData) {
                    // On success the screen is finished with the identifier typed into the form.
                    view.finishWithResult(itemData.identifier)
                } else {
                    view.showDialog(itemData.identifier, result.errorMessage)
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        // This runs right after the task is started, so the save event is logged whatever the
        // result turns out to be.
        trackForm()
    }

    override fun onImageAdded(controlId: Long, imageUri: String) {
        val carousel = formControls.firstOrNull { it.fieldId == controlId }
        if (carousel is ImageCarouselControl) {
            carousel.addImage(imageUri)
            val images = carousel.getImages()
            // The gallery opens on the last image, which is the one just added: with two images
            // already there, the carousel holds three and the gallery opens at index 2.
            value?.openGallery(images.map { it.uri }, images.size - 1, controlId)
        }
    }

    override fun onImagesDeleted(controlId: Long, deletedList: List<String>) {
        val carousel = formControls.firstOrNull { it.fieldId == controlId }
        if (carousel is ImageCarouselControl) {
            // Ids that belong to controls other than carousels are ignored.
            carousel.removeImages(deletedList)
        }
    }

    override fun onBack() {
        val inventory = storage.getInventory(itemType.inventoryId())!!
        val facility = storage.getFacility(inventory.facilityId())
        // For a new item the cancel event is logged with a null item id.
        GuestAnalytics.MyStayEvents.MyStayInventoryEvents.itemEditCancelSelect(inventory, facility, item?.id)
    }

    private fun trackForm() {
        val inventory = storage.getInventory(itemType.inventoryId())!!
        val facility = storage.getFacility(inventory.facilityId())
        // An existing item logs an edit-save event; a new item logs an add event instead.
        if (item != null) {
            GuestAnalytics.MyStayEvents.MyStayInventoryEvents.itemEditSaveSelect(inventory, facility, item?.id)
        } else {
            GuestAnalytics.MyStayEvents.MyStayInventoryEvents.addSelect(inventory, facility)
        }
    }

    /**
     * The callback reaches the view through controller.value on each call, so events that arrive
     * after the view is gone do nothing.
     */
    private class FieldCallback(
        private val field: FormField,
        private val controller: EditTicketFormController,
        private val item: InventoryItem?,
        private val controls: ArrayList<Control>,
        private val factory: ControlFactory
    ) : ControlFactory.ImageListener {

        override fun onClick() {
            // A click cancels any pending image upload for this field's id.
            controller.value?.cancelImageUpload(field.id)
        }

        override fun onSelected(images: List<String>, current: Int, controlId: Long) {
            controller.value?.openGallery(images, current, controlId)
        }
    }
}
