/*
 * Adapts PlaceDetailRepository results to the app model: both lookups delegate to the wrapped
 * repository and pass each PlaceDetail through one shared converter, so a field added to
 * AppPlaceDetail needs mapping in only one place.
 */
package pl.norririo.treespot.commonModel.model.place.repository

import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.place.AppPlaceDetail
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.PlaceDetail
import pl.norririo.treespot.guideCommon.place.repository.PlaceDetailRepository

class AppPlaceDetailRepositoryImpl(
    private val placeDetailRepository: PlaceDetailRepository,
) : AppPlaceDetailRepository {
    override suspend fun getPlaceDetail(itemId: ItemId): AppPlaceDetail {
        return placeDetailRepository.getPlaceDetail(itemId).toAppDetail()
    }

    override suspend fun getPlaceDetailsRelatedToTrip(id: ItemId): List<AppPlaceDetail> {
        // Converts element by element, keeping the wrapped list's order; an empty list stays
        // empty.
        return placeDetailRepository.getPlaceDetailsRelatedToTrip(id).map { it.toAppDetail() }
    }

    /**
     * Copies fields one to one, converting only the nested place and each related trip to their
     * app types.
     */
    private fun PlaceDetail.toAppDetail() = AppPlaceDetail(
        place = AppPlace(place),
        description = description,
        isRecommended = isRecommended,
        www = www,
        email = email,
        numbers = numbers,
        parentId = parentId,
        isFavourite = isFavourite,
        inCategories = inCategories,
        multimedia = multimedia,
        relatedTrips = relatedTrips.map(::AppTrip),
        dateAdd = dateAdd,
        dateModify = dateModify,
        params = params
    )
}
