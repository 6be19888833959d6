/*
 * Shows a field's images as a horizontal scrolling list and keeps its own copy of them, which
 * callers can add to or remove from. After each change, the URI list is rebuilt and passed to the
 * adapter. Taps on an image and on the add item go to the optional listener, which may be null.
 * The control holds no text value and takes no input.
 */
package com.ralvaren.android.form

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import com.ralvaren.android.adapters.AddImageAdapter
import com.ralvaren.android.models.forms.FieldDescriptor
import com.ralvaren.android.models.forms.ImageDto
import com.ralvaren.android.whitelabel.hope.production.R
import kotlinx.android.synthetic.main.form_control_image_multi.view.*

class ImageCarouselControl(
    context: Context,
    fieldDescriptor: FieldDescriptor,
    listener: ControlFactory.ImageListener?
) : Control(context, fieldDescriptor) {

    // toMutableList makes a new list, so adding or removing images leaves the descriptor's list
    // alone; a null list starts out empty.
    private val images = fieldDescriptor.images?.toMutableList() ?: mutableListOf()
    private val adapter: AddImageAdapter

    override fun getLayoutId(): Int = R.layout.form_control_image_multi

    override fun getValue() = null

    override fun getDisplayValue() = null

    override fun setValue(value: String?) {}

    override fun supportsInput(): Boolean = false

    // Kotlin runs this after the property initializers above it, so images is already filled;
    // adapter is set only here.
    init {
        val recyclerView = view.carousel
        // The adapter gets only the URIs; an image click passes the items and position on with
        // this field's id.
        adapter = AddImageAdapter(context,
            images.map { it.uri },
            itemClickListener = { items, position -> listener?.onSelected(items, position, fieldId) },
            addItemListener = { listener?.onClick() })
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
    }

    override fun getImages(): List<ImageDto> = images

    fun addImage(uri: String) {
        images.add(ImageDto(uri = uri))
        adapter.setItems(images.map { it.uri })
    }

    fun removeImages(deletedList: List<String>) {
        // Removes every image whose URI is in deletedList, including repeated URIs; URIs not found
        // are ignored.
        images.removeAll { deletedList.contains(it.uri) }
        adapter.setItems(images.map { it.uri })
    }
}
