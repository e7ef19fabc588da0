/*
 * Declares how the app reads places and place details. It adapts the guide's PlaceRepository by
 * wrapping each Place it returns in an AppPlace.
 */
package pl.norririo.treespot.commonModel.model.place.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.commonModel.model.place.AppPlaceDetail
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository

interface AppPlaceRepository {
    suspend fun getPlaces(sql: RawSql): List<AppPlace>
    suspend fun getPlace(itemId: ItemId): AppPlace?
}

class AppPlaceRepositoryImpl(private val placeRepository: PlaceRepository) : AppPlaceRepository {
    /**
     * Keeps the order and count of the guide's list.
     */
    override suspend fun getPlaces(sql: RawSql) = placeRepository.getPlaces(sql).map(::AppPlace)
    /**
     * A missing place stays null instead of being wrapped.
     */
    override suspend fun getPlace(itemId: ItemId) = placeRepository.getPlace(itemId)?.let(::AppPlace)
}

/**
 * GuideDataModule binds this to AppPlaceDetailRepositoryImpl.
 */
interface AppPlaceDetailRepository {
    suspend fun getPlaceDetail(itemId: ItemId): AppPlaceDetail
    suspend fun getPlaceDetailsRelatedToTrip(id: ItemId): List<AppPlaceDetail>
}
