package pl.norririo.library.audio_manager_library.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import pl.norririo.library.architecture.lifecycledObject.LifecycledObject
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesRepository
import pl.norririo.library.audio_manager_library.model.AudioPlace
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences

/**
 * The audio guide as the screens use it: the places found for a trip and its stored history.
 */
class AudioguideManager(private val visitedPlacesRepository: VisitedPlacesRepository) {

    inner class ActiveTripManager(private val tripId: Int) {
        /** The audio places found for this trip, as events. */
        fun observeNewAudioPlaceEvent(): LiveData<LifecycledObject<AudioPlace>> =
            MediatorLiveData<LifecycledObject<AudioPlace>>().apply {
                addSource(AudioGuidePreferences.newAudioPlaceEvent) { event ->
                    if (event?.peekObject()?.tripId == tripId) value = event
                }
            }
    }

    inner class Database {
        suspend fun addVisitedPlace(tripId: Int, itemId: Int) =
            visitedPlacesRepository.addVisitedPlace(tripId, itemId)
    }
}
