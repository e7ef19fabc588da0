package pl.norririo.treespot.guideCommon.item

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * What every item of the guide has: places, trips and events alike.
 */
interface BaseItem {
    val id: ItemId
    val name: String
    val categoryId: Int
    val position: LatLngAlt
}
