package pl.norririo.treespot.guideModel.place.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * What a list of recommended places asks of its host.
 */
interface RecommendedPlaceListPort {
    fun navigateToPlaceDetail(placeId: ItemId)
    fun openPlaces()
}
