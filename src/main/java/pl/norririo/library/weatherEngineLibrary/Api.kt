package pl.norririo.library.weatherEngineLibrary

/**
 * The weather service: [url] is its base URL (ending with a slash), [radius] the search radius
 * around a position that each forecast call sends.
 */
class Api(
    val url: String,
    val radius: Int = DEFAULT_RADIUS
) {
    private companion object {
        const val DEFAULT_RADIUS = 10
    }
}
