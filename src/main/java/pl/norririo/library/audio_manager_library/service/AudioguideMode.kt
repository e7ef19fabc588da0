package pl.norririo.library.audio_manager_library.service

import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

/**
 * How the user travels along an audio-guide trip: a place's audio starts within [radius] of it.
 */
enum class AudioguideMode(val radius: Distance) {
    WALKING(30.meters),
    DRIVING(150.meters),
}
