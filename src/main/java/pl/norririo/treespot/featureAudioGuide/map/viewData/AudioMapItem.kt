package pl.norririo.treespot.featureAudioGuide.map.viewData

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * One audio place as the trip's map marks it.
 */
data class AudioMapItem(
    val id: Int,
    val placeLatitude: Double,
    val placeLongitude: Double,
    val placeRadius: Double,
    val itemId: ItemId,
    val index: Int,
    val placeName: String,
    val visited: Boolean,
)
