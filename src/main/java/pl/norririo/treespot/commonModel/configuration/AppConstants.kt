/*
 * Holds shared app constants. mapTileUrl is a var, so code can replace it at runtime, while
 * trailNetworkUrl is rebuilt from TreespotApplication.baseUrl on every read.
 */
package pl.norririo.treespot.commonModel.configuration

import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonModel.R

object AppConstants {
    val noPhoto = Photo.Resource(R.drawable.no_photo)
    const val foodCategoryId = 10
    const val tourWalkTripId = 21
    var mapTileUrl = "https://maps.tiles.example/styles/default.json"
    val mapVectorTileKey = "app-vector-tile-url"
    val trailNetworkUrl: String
        get() = TreespotApplication.baseUrl + "/update/network"
}
