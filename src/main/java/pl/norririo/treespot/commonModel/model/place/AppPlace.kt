/*
 * Wraps a guide Place, forwarding BaseItem and exposing its address.
 */
package pl.norririo.treespot.commonModel.model.place

import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.place.Place

data class AppPlace(val place: Place) : BaseItem by place {
    val address: String get() = place.address
}
