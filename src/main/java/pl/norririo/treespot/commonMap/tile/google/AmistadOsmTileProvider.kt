package pl.norririo.treespot.commonMap.tile.google

import com.google.android.gms.maps.model.Tile
import com.google.android.gms.maps.model.UrlTileProvider

import java.io.File
import java.net.URL

/**
 * Amistad raster tiles: from the offline folder (zoom/x/y.png) where a tile is there, otherwise
 * from the URL template with {z}, {x} and {y}.
 */
internal class AmistadOsmTileProvider(
    private val urlTemplate: String,
    private val directory: String
) : UrlTileProvider(TILE_SIZE, TILE_SIZE) {

    override fun getTile(x: Int, y: Int, zoom: Int): Tile? {
        val file = File(directory, "$zoom/$x/$y.png")
        return if (file.isFile) Tile(TILE_SIZE, TILE_SIZE, file.readBytes()) else super.getTile(x, y, zoom)
    }

    override fun getTileUrl(x: Int, y: Int, zoom: Int) =
        URL(urlTemplate.replace("{z}", "$zoom").replace("{x}", "$x").replace("{y}", "$y"))

    private companion object {
        const val TILE_SIZE = 256
    }
}
