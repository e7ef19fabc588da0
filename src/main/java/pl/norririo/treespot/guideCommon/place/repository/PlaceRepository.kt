/*
 * Splits place reads into list rows, by SQL or by one id, and full details, by id or by trip.
 */
package pl.norririo.treespot.guideCommon.place.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.PlaceDetail

interface PlaceRepository {
    suspend fun getPlaces(sql: RawSql): List<Place>
    /**
     * Nullable, so a missing id can come back as null rather than a row.
     */
    suspend fun getPlace(itemId: ItemId): Place?
}

interface PlaceDetailRepository {
    suspend fun getPlaceDetail(itemId: ItemId): PlaceDetail

    /** The trip's places, in the trip's order. */
    suspend fun getPlaceDetailsRelatedToTrip(id: ItemId): List<PlaceDetail>
}
