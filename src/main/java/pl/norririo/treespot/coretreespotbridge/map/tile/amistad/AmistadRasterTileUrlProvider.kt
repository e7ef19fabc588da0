package pl.norririo.treespot.coretreespotbridge.map.tile.amistad

/**
 * Gives the URL template of the Amistad raster tiles, with {z}, {x} and {y} in it, or null while
 * there is none.
 */
fun interface AmistadRasterTileUrlProvider {
    fun get(): String?
}
