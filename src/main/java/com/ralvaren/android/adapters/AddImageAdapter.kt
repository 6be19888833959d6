/*
 * Extends ImageAdapter with an "add photo" cell at position 0, which moves every image down one
 * slot. That cell has its own view type and a placeholder image, and a click on it calls
 * addItemListener instead of the item listener. Binding is skipped for it. getDataIndex undoes the
 * shift, so adapter position 3 shows items[2].
 */
package com.ralvaren.android.adapters

import android.content.Context
import android.view.ViewGroup
import com.ralvaren.android.whitelabel.hope.production.R
import kotlinx.android.synthetic.main.item_image.view.*

class AddImageAdapter(context: Context, items: List<String>,
                      itemClickListener: (List<String>, Int) -> Unit,
                      val addItemListener: () -> Unit) : ImageAdapter(context, items, itemClickListener) {
    // The base adapter uses RecyclerView's default view type 0, so 1 keeps the add cell apart.
    private val addItemViewType = 1

    override fun getItemViewType(position: Int) =
            if (position == 0) addItemViewType else super.getItemViewType(position)

    // With an empty list there is still one row, the add cell.
    override fun getItemCount() = super.getItemCount() + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
            super.onCreateViewHolder(parent, viewType).apply {
                if (viewType == addItemViewType) {
                    itemView.apply {
                        // Replaces the item-click listener set by super, so this cell never calls
                        // itemClickListener.
                        setOnClickListener { addItemListener() }
                        imageView.apply {
                            setImageResource(R.drawable.empty_photo)
                            contentDescription = context.getString(R.string.add_photo)
                            id = R.id.addImageItem
                        }
                    }
                }
            }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Binding the add cell would read items[getDataIndex(0)], which is items[-1].
        if (holder.itemViewType != addItemViewType) {
            super.onBindViewHolder(holder, position)
        }
    }

    // Position 0 is taken by the add-photo item
    override fun getDataIndex(position: Int) = position - 1
}
