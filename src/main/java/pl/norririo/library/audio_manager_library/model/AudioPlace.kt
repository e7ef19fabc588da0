package pl.norririo.library.audio_manager_library.model

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * One place of an audio-guide trip: [id] is the place's item id, [index] its position in the trip.
 */
data class AudioPlace(
    val id: Int,
    val tripId: Int,
    val index: Int,
    val name: String,
    val position: LatLngAlt,
)
