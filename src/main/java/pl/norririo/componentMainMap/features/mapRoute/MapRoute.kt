package pl.norririo.componentMainMap.features.mapRoute

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration
import pl.norririo.treespot.commonModel.model.poi.RoutePoi
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

/**
 * A route that the map draws and its detail panel shows.
 */
data class MapRoute(
    val id: Id,
    val name: String,
    val points: List<LatLngAlt>,
    val length: Distance,
    val duration: Duration,
    val description: String,
    val photos: List<PhotoWithDescription> = emptyList(),
    val audio: List<ItemMultimedia.Sound> = emptyList(),
    val pois: List<RoutePoi> = emptyList(),
) {
    /** Where the route comes from: a trip of the guide, a saved route or a found one. */
    sealed class Id {
        data class Trip(val tripId: Int) : Id()
        data class Saved(val uuid: String) : Id()
        data class Found(val request: String) : Id()
    }
}
