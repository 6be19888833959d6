/*
 * Shows one image per URL in a RecyclerView and loads each one into the item's imageView through
 * the shared ImageLoaderHolder. A click passes the whole list and the data index of the clicked
 * item to itemClickListener. Both clicking and binding map positions through getDataIndex, which
 * subclasses override to make room for extra cells. setItems swaps in a new list and redraws every
 * row.
 */
package com.ralvaren.android.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralvaren.android.whitelabel.hope.production.R
import kotlinx.android.synthetic.main.item_image.view.*
import unnamed.ImageLoaderHolder

open class ImageAdapter(context: Context, items: List<String>, val itemClickListener: (List<String>, Int) -> Unit) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    class ImageViewHolder(inflater: LayoutInflater, parent: ViewGroup)
        : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_image, parent, false)) {

        fun bindUrl(url: String) = ImageLoaderHolder.getInstance().display(url, itemView.imageView)
    }

    private val inflater = LayoutInflater.from(context)
    /**
     * Replaced only through setItems, which also notifies the RecyclerView.
     */
    var items: List<String> = items
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
            ImageViewHolder(inflater, parent)
                    .apply {
                        itemView.setOnClickListener {
                            // adapterPosition and items are read when the click happens, so a
                            // later setItems or a position shift is taken into account.
                            itemClickListener.invoke(items, getDataIndex(adapterPosition))
                        }
                    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) =
            holder.bindUrl(items[getDataIndex(position)])

    override fun getItemCount() = items.size

    // Maps an adapter position to an index in items
    protected open fun getDataIndex(position: Int) = position

    fun setItems(items: List<String>) {
        this.items = items
        // Rebinds every row, with no per-item change animations.
        notifyDataSetChanged()
    }
}
