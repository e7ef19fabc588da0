// Stand-in for Google Play services maps: com.google.android.gms.maps.model.Tile, TileProvider and
// UrlTileProvider. UrlTileProvider really reads the tile's URL.
package com.google.android.gms.maps.model

import java.net.URL

class Tile(@JvmField val width: Int, @JvmField val height: Int, @JvmField val data: ByteArray?)

interface TileProvider {
    /**
     * The image of tile x, y at zoom; NO_TILE where there is none, null where it can't be had now.
     */
    fun getTile(x: Int, y: Int, zoom: Int): Tile?

    companion object {
        @JvmField
        val NO_TILE = Tile(-1, -1, null)
    }
}

abstract class UrlTileProvider(private val width: Int, private val height: Int) : TileProvider {

    abstract fun getTileUrl(x: Int, y: Int, zoom: Int): URL?

    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        val url = getTileUrl(x, y, zoom) ?: return TileProvider.NO_TILE
        return try {
            Tile(width, height, url.openStream().use { it.readBytes() })
        } catch (e: java.io.IOException) {
            null
        }
    }
}
