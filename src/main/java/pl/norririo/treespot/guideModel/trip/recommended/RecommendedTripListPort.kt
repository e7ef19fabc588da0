package pl.norririo.treespot.guideModel.trip.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * What a list of recommended trips asks of its host.
 */
interface RecommendedTripListPort {
    fun navigateToTripDetail(tripId: ItemId)
    fun openTrips()
}
