/*
 * Offers the single Amistad raster tile row to the map engine's tile factories. create returns
 * null when asked for any other tile id, or when the URL provider returns null. Otherwise the
 * row's custom tile builds an AmistadOsmTileProvider from that URL and the factory's directory.
 * The row is labelled "Amistad" and coloured with the theme's colorOnBackground.
 */
package pl.norririo.treespot.commonMap.tile.google

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import pl.norririo.android_map_engine.tile.id.MapTileId
import pl.norririo.android_map_engine.tile.id.MapTileIds
import pl.norririo.android_map_engine.tile.row.MapTileRow
import pl.norririo.android_map_engine.tile.row.factory.MapTileFactory
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.view_utils_library.getAttrColorRes
import pl.norririo.map_engine.tile.MapTile
import pl.norririo.google_engine.GoogleMapEngine
import pl.norririo.treespot.commonMap.R
import pl.norririo.treespot.coretreespotbridge.map.tile.amistad.AmistadRasterTileUrlProvider

class AmistadGoogleMapTileFactory(
    internal val directory: String,
    private val amistadRasterTileUrlProvider: AmistadRasterTileUrlProvider
) : MapTileFactory {
    override val possibleIds: List<MapTileId> = listOf(MapTileIds.amistadRaster)

    override suspend fun create(context: Context, tileId: MapTileId): MapTileRow? =
        amistadRasterTileUrlProvider.get().let {
            if (tileId != MapTileIds.amistadRaster || it == null) null
            else MapTileRow(
                id = tileId,
                tile = MapTile.Custom("amistad") { mapEngine ->
                    (mapEngine as GoogleMapEngine).googleMap.mapType = GoogleMap.MAP_TYPE_NONE
                    AmistadOsmTileProvider(it, directory)
                },
                label = Text.String("Amistad"),
                iconColor = context.getAttrColorRes(R.attr.colorOnBackground)
            )
        }
}
