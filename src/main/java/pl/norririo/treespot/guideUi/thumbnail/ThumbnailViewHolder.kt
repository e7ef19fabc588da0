/*
 * A generic holder that inflates row_thumbnail unattached and fills one text view from
 * BaseItem.name, so the place and trip thumbnail managers both use it.
 */
package pl.norririo.treespot.guideUi.thumbnail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.treespot.guideUi.R
import pl.norririo.treespot.guideCommon.item.BaseItem

/**
 * A thumbnail row of a horizontal list: the item's picture and name.
 */
class ThumbnailViewHolder<T : BaseItem>(parent: ViewGroup) : BaseViewHolder<T>(
    LayoutInflater.from(parent.context).inflate(R.layout.row_thumbnail, parent, false)
) {
    /**
     * Found once at creation and reused across every bind of this recycled holder.
     */
    private val name = itemView.findViewById<TextView>(R.id.item_name)

    override fun bind(position: Int, entity: T) {
        // Only the name is set here.
        name.text = entity.name
    }
}
