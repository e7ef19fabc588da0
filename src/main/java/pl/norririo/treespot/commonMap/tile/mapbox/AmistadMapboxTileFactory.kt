/*
 * Supplies a map tile row for a single tile id, the Amistad vector tile, whose URL is read from
 * the injected provider each time a row is built. create returns a URL tile with resolution 512
 * for that id and null for any other, matching possibleIds.
 */
package pl.norririo.treespot.commonMap.tile.mapbox

import pl.norririo.android_map_engine.tile.id.MapTileId
import pl.norririo.android_map_engine.tile.id.MapTileIds
import pl.norririo.android_map_engine.tile.row.MapTileRow
import pl.norririo.android_map_engine.tile.row.factory.MapTileFactory
import pl.norririo.library.android_utils_library.Text
import pl.norririo.map_engine.tile.MapTile
import pl.norririo.treespot.coretreespotbridge.map.tile.amistad.AmistadRasterTileUrlProvider

class AmistadMapboxTileFactory(
    val urlProvider: AmistadRasterTileUrlProvider
) : MapTileFactory {

    override val possibleIds: List<MapTileId> = listOf(MapTileIds.amistadVector)
    override suspend fun create(tileId: MapTileId): MapTileRow? {

        if (tileId == MapTileIds.amistadVector) {
            return MapTileRow(
                idNumber = tileId,
                data = MapTile.Url(
                    baseUrl = urlProvider.get().orEmpty(),
                    resolution = 512,
                ),
                title = Text.String("Amistad vector"),
                null
            )
        }

        // Null tells the caller that this factory cannot build the requested id.
        return null

    }
}
