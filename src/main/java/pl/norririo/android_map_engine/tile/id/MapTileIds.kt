/*
 * Holds the ids of tile layers that the app's maps request.
 */
package pl.norririo.android_map_engine.tile.id

object MapTileIds {
    val amistadRaster = MapTileId("amistad_raster")
}
