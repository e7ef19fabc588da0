package pl.norririo.android_map_engine.tile.row.factory

import android.content.Context

import pl.norririo.android_map_engine.tile.id.MapTileId
import pl.norririo.android_map_engine.tile.row.MapTileRow

/**
 * Builds the tile layers of one source.
 */
interface MapTileFactory {
    val possibleIds: List<MapTileId>

    /**
     * The layer for tileId, or null where this factory can't build it now.
     */
    suspend fun create(context: Context, tileId: MapTileId): MapTileRow?
}
