/*
 * Builds a trip's audio items by joining its places with the visited and current-place tables. It
 * turns that into a flow that reads the list again at start, on a history update for the same trip
 * and on each database update. It also marks the next place visited and clears a trip's history.
 */
package pl.norririo.framework.treespot_audioguide_framework.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_audioguide_framework.AudioItem
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.audio_manager_library.database.AudioHistoryUpdates
import pl.norririo.library.audio_manager_library.database.audio_trip.AudioTripRepository
import pl.norririo.library.audio_manager_library.database.current_place.CurrentPlacesRepository
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesRepository
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * A trip's audio items: its places in order with what the user has visited, read again whenever
 * that history or the guide's data changes.
 */
class AudioGuideRepository(
    private val audioTripRepository: AudioTripRepository,
    private val visitedPlacesRepository: VisitedPlacesRepository,
    private val currentPlacesRepository: CurrentPlacesRepository,
) {

    suspend fun getAudioPlacesSize(tripId: Int): Int = audioTripRepository.getAudioPlaces(tripId).size

    /**
     * flowOf(Unit) gives the first list at once. History updates for other trips are filtered out,
     * while any database update rereads the list.
     */
    fun observeAudioItems(tripId: Int): Flow<List<AudioItem>> =
        merge(
            flowOf(Unit),
            AudioHistoryUpdates.updates.filter { it == tripId },
            TreespotDatabaseManager.observeDatabaseUpdate,
        ).map { getAudioItems(tripId) }

    fun loadAudioItems(tripId: Int) = AudioItems(tripId, observeAudioItems(tripId))

    /** Skips the trip's next place: the unvisited one of the lowest index becomes visited. */
    suspend fun moveToTheNextItem(tripId: Int) {
        // With indexes 0, 1 and 2 and only 0 visited, place 1 is marked; when all are visited,
        // nothing changes.
        getAudioItems(tripId).filter { !it.isVisited }.minByOrNull { it.index }?.let {
            visitedPlacesRepository.addVisitedPlace(tripId, it.id)
        }
    }

    /**
     * Removes both the visited places and the current place, so the next read shows no place as
     * visited or current.
     */
    suspend fun resetAudioGuideHistory(tripId: Int) {
        visitedPlacesRepository.removeVisitedPlaces(tripId)
        currentPlacesRepository.removeCurrentPlace(tripId)
    }

    /**
     * Items follow the order getAudioPlaces returns. A place is current only when its id equals
     * the stored one, so with none stored no item is current.
     */
    private suspend fun getAudioItems(tripId: Int): List<AudioItem> {
        val visited = visitedPlacesRepository.getVisitedPlaces(tripId)
        val current = currentPlacesRepository.getCurrentPlace(tripId)
        return audioTripRepository.getAudioPlaces(tripId).map {
            AudioItem(
                id = it.id,
                itemId = ItemId(it.id),
                index = it.index,
                position = it.position,
                name = it.name,
                isVisited = it.id in visited,
                isCurrentPlace = it.id == current,
            )
        }
    }

    /**
     * A trip's audio items as they change.
     */
    class AudioItems(private val tripId: Int, private val items: Flow<List<AudioItem>>) {
        /** Hands [onData] each list in [scope], bound once per trip in [functionBlock]. */
        fun bindOnData(scope: CoroutineScope, functionBlock: LoggingFunctionBlock, onData: (List<AudioItem>) -> Unit) {
            // The key carries the trip id, so each trip has its own entry in functionBlock.
            functionBlock.executeOnce("audioItems/$tripId") {
                // collect runs until scope is cancelled, calling onData with each list in turn.
                scope.launch { items.collect { onData(it) } }
            }
        }
    }
}
