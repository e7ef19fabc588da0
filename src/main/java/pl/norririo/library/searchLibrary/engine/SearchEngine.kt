package pl.norririo.library.searchLibrary.engine

import pl.norririo.library.searchLibrary.result.SearchResult

/**
 * Asks each of its sources what matches a query and lists their answers in the sources' order.
 */
class SearchEngine(private val sources: List<Source>) {

    /** What one kind of content (places, trips, screens) answers to a query. */
    fun interface Source {
        suspend fun search(clause: String): List<SearchResult>
    }

    suspend fun query(clause: String): List<SearchResult> = sources.flatMap { it.search(clause) }
}
