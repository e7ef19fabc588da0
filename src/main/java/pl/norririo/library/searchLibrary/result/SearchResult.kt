package pl.norririo.library.searchLibrary.result

/**
 * One thing a search found; [title] is what the list of results shows.
 */
interface SearchResult {
    val title: String
}
