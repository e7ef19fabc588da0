package pl.norririo.android_map_engine.tile.row

import androidx.annotation.ColorRes

import pl.norririo.android_map_engine.tile.id.MapTileId
import pl.norririo.library.android_utils_library.Text
import pl.norririo.map_engine.tile.MapTile

/**
 * A tile layer ready to be shown, with the label and icon colour it is offered under.
 */
data class MapTileRow(
    val id: MapTileId,
    val tile: MapTile,
    val label: Text,
    @ColorRes val iconColor: Int
)
