package pl.norririo.componentMainMap.features.map

import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

/**
 * What the map's activity does for the map's panels.
 */
interface MainMapActions {
    /** Opens the gallery of [photos] at the one with index [position]. */
    fun openGallery(photos: List<PhotoWithDescription>, position: Int)
}
