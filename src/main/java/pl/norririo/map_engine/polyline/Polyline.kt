package pl.norririo.map_engine.polyline

/**
 * A line that an engine shows until it is removed.
 */
interface Polyline {
    val id: String?

    fun remove()
}
