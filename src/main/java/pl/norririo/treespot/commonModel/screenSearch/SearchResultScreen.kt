package pl.norririo.treespot.commonModel.screenSearch

import pl.norririo.library.searchLibrary.result.SearchResult

/**
 * A screen of the app that a search found by its name.
 */
sealed class SearchResultScreen(override val title: String) : SearchResult {
    class Settings(title: String) : SearchResultScreen(title)
    class Articles(title: String) : SearchResultScreen(title)
    class Quests(title: String) : SearchResultScreen(title)
    class Places(title: String) : SearchResultScreen(title)
    class Trips(title: String) : SearchResultScreen(title)
    class Favourite(title: String) : SearchResultScreen(title)
}
