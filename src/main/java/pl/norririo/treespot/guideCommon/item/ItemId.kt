package pl.norririo.treespot.guideCommon.item

import android.os.Bundle
import pl.norririo.framework.core.id.Id

/**
 * The id of one item of the guide (place, trip, event) as the database and the API know it.
 */
data class ItemId(override val id: Int) : Id {
    companion object {
        fun fromId(id: Id): ItemId = id as? ItemId ?: ItemId(id.id)
    }
}

private const val ITEM_ID_KEY = "itemId"

fun Bundle.putItemId(itemId: ItemId): Bundle = apply { putInt(ITEM_ID_KEY, itemId.id) }

fun Bundle.getItemId(): ItemId? = if (containsKey(ITEM_ID_KEY)) ItemId(getInt(ITEM_ID_KEY)) else null
