package pl.norririo.treespot.guideCommon.code

import android.net.Uri
import android.os.Bundle
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId

/**
 * What a push or a scanned link asks the app to open.
 */
sealed class TreespotCode {

    abstract fun toBundle(): Bundle

    /** One item of the guide. */
    data class Id(val itemId: ItemId) : TreespotCode() {
        override fun toBundle() = Bundle().putItemId(itemId)
    }

    /** Nothing the app can open. */
    object None : TreespotCode() {
        override fun toBundle() = Bundle()
    }

    companion object {
        /**
         * An item's link names its id as the path segment after "item" or "items"
         * (`…/item/12`), or as the `id` query parameter (`…?id=12`); any other text opens nothing.
         */
        fun from(url: String): TreespotCode {
            val uri = Uri.parse(url)
            val segments = uri.pathSegments.orEmpty()
            val id = segments.zipWithNext().lastOrNull { it.first in ITEM_SEGMENTS }?.second
                ?: uri.takeIf { it.isHierarchical }?.getQueryParameter("id")
            return id?.toIntOrNull()?.let { Id(ItemId(it)) } ?: None
        }

        fun fromBundle(bundle: Bundle?): TreespotCode = bundle?.getItemId()?.let(::Id) ?: None

        private val ITEM_SEGMENTS = setOf("item", "items")
    }
}
