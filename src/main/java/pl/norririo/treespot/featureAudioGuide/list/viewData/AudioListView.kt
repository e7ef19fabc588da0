package pl.norririo.treespot.featureAudioGuide.list.viewData

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * One row of a trip's audio guide: a header (no position) or a place.
 */
data class AudioListView(
    val id: Int,
    val type: ViewType,
    val itemId: ItemId,
    val index: Int,
    val position: LatLngAlt?,
    val name: String,
    val isVisited: Boolean,
    val isCurrentPlace: Boolean,
    val categoryId: Int,
    val address: String,
    val distanceFromUser: Distance?,
)
