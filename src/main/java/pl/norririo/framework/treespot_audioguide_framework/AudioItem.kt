package pl.norririo.framework.treespot_audioguide_framework

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * One place of an audio-guide trip with the trip's history: [index] is its order in the trip,
 * [distanceFromUser] null until a location is known.
 */
data class AudioItem(
    val id: Int,
    val itemId: ItemId,
    val index: Int,
    val position: LatLngAlt,
    val name: String,
    val isVisited: Boolean,
    val isCurrentPlace: Boolean,
    val distanceFromUser: Distance? = null,
)
