/*
 * Declares the suspending trip reads: a list of trips for a built SQL query, and one trip's detail
 * by id.
 */
package pl.norririo.treespot.guideCommon.trip.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.TripDetail

interface TripRepository {
    suspend fun getTrips(sql: RawSql): List<Trip>
}

interface TripDetailRepository {
    suspend fun getTripDetail(itemId: ItemId): TripDetail
}
