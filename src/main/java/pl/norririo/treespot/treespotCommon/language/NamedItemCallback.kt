package pl.norririo.treespot.treespotCommon.language

import androidx.recyclerview.widget.DiffUtil
import pl.norririo.treespot.guideCommon.item.BaseItem

/**
 * Rows of one item stay the same row; they are drawn again when the item's name changes (the
 * language changed, or the guide's data).
 */
class NamedItemCallback<T : BaseItem> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem.name == newItem.name
}
