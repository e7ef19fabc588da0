package pl.norririo.treespot.treespotCommon.filter

import pl.norririo.treespot.guideCommon.item.BaseItem

/**
 * Keeps the items whose name holds the query, ignoring case and the query's outer spaces; a blank
 * query keeps all.
 */
class NameQueryFilter(private val query: String) {
    fun <T : BaseItem> filter(items: List<T>): List<T> {
        val text = query.trim()
        return if (text.isEmpty()) items else items.filter { it.name.contains(text, ignoreCase = true) }
    }
}
