package pl.norririo.treespot.commonModel.model.poi

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * A place along a route, which opens as the place's detail.
 */
data class RoutePoi(
    val identifier: ItemId,
    val name: String,
    val position: LatLngAlt
)
