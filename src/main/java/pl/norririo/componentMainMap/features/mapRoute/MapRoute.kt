package pl.norririo.componentMainMap.features.mapRoute

import pl.norririo.componentMainMap.R
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration
import pl.norririo.treespot.commonModel.action.Action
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
    /** What the panel offers to do with the route. */
    val actions: List<Action>
        get() = if (points.isEmpty()) emptyList()
        else listOf(
            Action(Action.Type.NAVIGATE, Text.Resource(R.string.navigate)),
            Action(Action.Type.NAVIGATE_TO_START, Text.Resource(R.string.map_route_navigate_to_start))
        )

    /** Where the route comes from: a trip of the guide, a saved route or a found one. */
    sealed class Id {
        data class Trip(val tripId: Int) : Id()
        data class Saved(val uuid: String) : Id()
        data class Found(val request: String) : Id()
    }
}
