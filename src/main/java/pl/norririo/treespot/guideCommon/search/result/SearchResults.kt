package pl.norririo.treespot.guideCommon.search.result

import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.treespot.guideCommon.item.ItemId

/** A place a search found. */
data class SearchResultPlace(val id: ItemId, override val title: String) : SearchResult

/** A trip a search found. */
data class SearchResultTrip(val id: ItemId, override val title: String) : SearchResult

/** An article a search found. */
data class SearchResultArticle(val id: ItemId, override val title: String) : SearchResult
