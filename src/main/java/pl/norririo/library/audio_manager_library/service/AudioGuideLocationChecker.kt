/*
 * Each call reads the trip's places and visited set from the database again; nothing is kept
 * between locations.
 */
package pl.norririo.library.audio_manager_library.service

import pl.norririo.library.audio_manager_library.database.audio_trip.AudioTripRepository
import pl.norririo.library.audio_manager_library.database.current_place.CurrentPlacesRepository
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesRepository
import pl.norririo.library.audio_manager_library.model.AudioPlace
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Finds the audio place of the active trip to play at a location: the nearest unvisited place
 * within the mode's radius, which then becomes the trip's current place.
 */
class AudioGuideLocationChecker(
    private val audioGuideMode: AudioguideMode,
    private val audioTripRepository: AudioTripRepository,
    private val visitedPlacesRepository: VisitedPlacesRepository,
    private val currentPlacesRepository: CurrentPlacesRepository,
) {

    suspend fun checkLocation(activeTripId: Int, location: LatLngAlt): AudioPlace? {
        // With no active trip, nothing is read or written.
        if (activeTripId == AudioGuidePreferences.NO_TRIP) return null
        val visited = visitedPlacesRepository.getVisitedPlaces(activeTripId)
        // With WALKING (30 m), unvisited places at 20 m and 25 m give the one at 20 m, and if all
        // are beyond 30 m the result is null. On a tie, minByOrNull keeps the earlier place in
        // trip order.
        val place = audioTripRepository.getAudioPlaces(activeTripId)
            .filter { it.id !in visited }
            .map { it to it.position.distanceToPoint(location) }
            .filter { (_, distance) -> distance <= audioGuideMode.radius }
            .minByOrNull { (_, distance) -> distance }
            ?.first
            ?: return null
        // The place is not marked visited here, so the same location finds it again until it is.
        currentPlacesRepository.setCurrentPlace(activeTripId, place.id)
        return place
    }
}
