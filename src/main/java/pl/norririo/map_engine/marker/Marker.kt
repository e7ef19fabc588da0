package pl.norririo.map_engine.marker

/**
 * An icon that an engine shows at a point until it is removed.
 */
interface Marker {
    fun remove()
}
