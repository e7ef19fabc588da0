package pl.norririo.treespot.guideCommon.trip

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia

/**
 * A trip; its attributes (length in metres, duration in seconds, ascent and descent in metres) are
 * null unless the query asked for them.
 */
data class Trip(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    override val position: LatLngAlt,
    val weight: Int,
    val isRecommended: Boolean,
    val length: Double?,
    val duration: Int?,
    val ascent: Double?,
    val descent: Double?,
) : BaseItem

data class TripDetail(
    val trip: Trip,
    val description: String,
    val multimedia: List<ItemMultimedia>,
    val trace: List<LatLngAlt>,
)
