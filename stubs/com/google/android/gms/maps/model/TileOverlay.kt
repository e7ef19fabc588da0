// Stand-in for Google Play services maps: com.google.android.gms.maps.model.TileOverlayOptions and
// TileOverlay. An overlay keeps the tiles it was given until its cache is cleared.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class TileOverlayOptions {
    var tileProvider: TileProvider? = null
        private set
    var zIndex = 0f
        private set

    fun tileProvider(provider: TileProvider) = apply { tileProvider = provider }
    fun zIndex(zIndex: Float) = apply { this.zIndex = zIndex }
}

class TileOverlay internal constructor(private val map: GoogleMap, options: TileOverlayOptions) {
    val tileProvider: TileProvider = requireNotNull(options.tileProvider)
    val zIndex = options.zIndex
    private val cache = HashMap<Triple<Int, Int, Int>, Tile>()

    internal fun tile(x: Int, y: Int, zoom: Int): Tile? = Triple(x, y, zoom).let { key ->
        cache[key] ?: tileProvider.getTile(x, y, zoom)?.also { cache[key] = it }
    }

    fun clearTileCache() = cache.clear()

    fun remove() = map.remove(this)
}
