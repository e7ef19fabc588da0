package pl.norririo.library.audio_manager_library.database.audio_trip

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.audio_manager_library.model.AudioPlace
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository

/**
 * The audio places of a trip: the places related to it in the guide's database, in the trip's order.
 */
class AudioTripRepository(private val placeRepository: PlaceRepository) {

    suspend fun getAudioPlaces(tripId: Int): List<AudioPlace> {
        val trip = ItemId(tripId)
        val sql = ItemSqlBuilder().filterByType { places() }.filterByRelatedTo(trip).withSimple()
            .sortByRelationPosition(trip).buildSql()
        return placeRepository.getPlaces(sql).mapIndexed { index, place ->
            AudioPlace(id = place.id.id, tripId = tripId, index = index, name = place.name, position = place.position)
        }
    }
}
