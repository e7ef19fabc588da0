/*
 * Reads trips and trip details by adapting the guide's repositories. Each Trip becomes an AppTrip
 * and each TripDetail an AppTripDetail, with no other change.
 */
package pl.norririo.treespot.commonModel.model.trip.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.commonModel.model.trip.AppTripDetail
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

interface AppTripRepository {
    suspend fun getTrips(sql: RawSql): List<AppTrip>
}

class AppTripRepositoryImpl(private val tripRepository: TripRepository) : AppTripRepository {
    /**
     * Keeps the order and count of the guide's list.
     */
    override suspend fun getTrips(sql: RawSql) = tripRepository.getTrips(sql).map(::AppTrip)
}

interface AppTripDetailRepository {
    suspend fun getTripDetail(itemId: ItemId): AppTripDetail
}

class AppTripDetailRepositoryImpl(private val tripDetailRepository: TripDetailRepository) : AppTripDetailRepository {
    /**
     * Nothing is caught here, so any exception from the guide's repository reaches the caller.
     */
    override suspend fun getTripDetail(itemId: ItemId) = AppTripDetail(tripDetailRepository.getTripDetail(itemId))
}
