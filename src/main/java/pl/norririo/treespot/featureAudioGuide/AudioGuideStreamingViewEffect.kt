package pl.norririo.treespot.featureAudioGuide

import pl.norririo.library.audio_manager_library.model.AudioPlace

/**
 * What the audio-guide screen does once: play the audio of a newly reached place.
 */
sealed class AudioGuideStreamingViewEffect {
    data class NewAudioPlace(val audioPlace: AudioPlace) : AudioGuideStreamingViewEffect()
}
