package pl.norririo.treespot.guideCommon.place

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.item.ItemId

data class Place(
    override val id: ItemId,
    override val name: String,
    override val categoryId: Int,
    override val position: LatLngAlt,
    val address: String,
    val weight: Int,
    val isRecommended: Boolean,
) : BaseItem
