package pl.norririo.library.audio_manager_library.service

import androidx.lifecycle.MutableLiveData
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.android_shared_preferences_library.Preferences
import pl.norririo.library.architecture.lifecycledObject.LifecycledObject
import pl.norririo.library.audio_manager_library.model.AudioPlace

/**
 * The running audio guide: its mode and active trip (kept across starts) and the audio places
 * the location service finds.
 */
object AudioGuidePreferences {

    private class Stored : Preferences("AUDIO_GUIDE_PREFERENCES", TreespotApplication.application) {
        var mode by StringPref("MODE", AudioguideMode.WALKING.name)
        var activeTripId by IntPref("ACTIVE_TRIP_ID", NO_TRIP)
    }

    /** No trip's guide is running. */
    const val NO_TRIP = -1

    var mode: AudioguideMode
        get() = AudioguideMode.valueOf(Stored().mode)
        set(value) {
            Stored().mode = value.name
        }

    var activeTripId: Int
        get() = Stored().activeTripId
        set(value) {
            Stored().activeTripId = value
        }

    /** The last audio place found. */
    val newAudioPlace = MutableLiveData<AudioPlace>()

    /** Each audio place found, as an event. */
    val newAudioPlaceEvent = MutableLiveData<LifecycledObject<AudioPlace>>()
}
