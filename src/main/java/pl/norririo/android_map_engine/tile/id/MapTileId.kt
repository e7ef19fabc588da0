package pl.norririo.android_map_engine.tile.id

/**
 * Names one tile layer that a map can offer.
 */
data class MapTileId(val rawValue: String)
