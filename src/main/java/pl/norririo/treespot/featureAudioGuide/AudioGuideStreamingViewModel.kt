/*
 * Turns the active trip's new-audio-place events into view effects, dropping repeats and any event
 * that arrives while audio is being listened to or prepared. load resets the state to NORMAL and
 * subscribes. startListening, stopListening and resetState move the private state that this filter
 * reads.
 */
package pl.norririo.treespot.featureAudioGuide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.audio_manager_library.manager.AudioguideManager
import pl.norririo.library.audio_manager_library.model.AudioPlace
import pl.norririo.library.architecture.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

/**
 * ViewModel for streaming audio guide.
 *
 * @param audioGuideManager [AudioguideManager] to manage audio guide.
 */
class AudioGuideStreamingViewModel(private val audioGuideManager: AudioguideManager) :
    BaseCoroutineViewModel() {
    /**
     * Read only by the event filter; postValue updates it later on the main thread, so an event
     * handled right after a state call can still see the previous value.
     */
    private val mutableAudioGuideState = MutableLiveData<AudioGuideState>()
    private val mutableNewAudioEffect = MutableLiveData<LifecycledObject<AudioGuideStreamingViewEffect>>()

    /**
     * Last place that passed the filter; null lets the next place through.
     */
    private var lastAudioPlace: AudioPlace? = null

    /**
     * LiveData to observe audio guide effects.
     */
    val newAudioEffect: LiveData<LifecycledObject<AudioGuideStreamingViewEffect>> = mutableNewAudioEffect

    fun load(tripId: Int) {
        mutableAudioGuideState.postValue(AudioGuideState.NORMAL)
        startObserving(tripId)
    }

    private fun startObserving(tripId: Int) {
        audioGuideManager
            .ActiveTripManager(tripId)
            .observeNewAudioPlaceEvent()
            .observeEvent(this ) { audioPlace ->
                if (
                    audioPlacesAreEqual(lastAudioPlace, audioPlace) ||
                    mutableAudioGuideState.value == AudioGuideState.LISTENING ||
                    mutableAudioGuideState.value is AudioGuideState.PREPARING
                ) return@observeEvent
                // lastAudioPlace changes only for places that pass the filter above, here on the
                // main thread, so the next event compares with it.
                lastAudioPlace = audioPlace
                // Posted from IO via postEvent; the effect carries the place that just passed the
                // filter.
                launch(DispatcherProvider.IO) {
                    mutableNewAudioEffect.postEvent(AudioGuideStreamingViewEffect.NewAudioPlace(audioPlace))
                }
            }
    }

    /**
     * Matching is by id only: with a last place of id 7, an incoming id 7 is dropped, while a null
     * last place never matches.
     */
    private fun audioPlacesAreEqual(oldAudioPlace: AudioPlace?, newAudioPlace: AudioPlace): Boolean = when {
        oldAudioPlace == null -> false
        else -> oldAudioPlace.id == newAudioPlace.id
    }

    fun startListening() {
        mutableAudioGuideState.postValue(AudioGuideState.LISTENING)
    }

    /**
     * Leaves lastAudioPlace set, so the place just heard is not offered again.
     */
    fun stopListening() {
        mutableAudioGuideState.postValue(AudioGuideState.NORMAL)
    }

    /**
     * Clearing lastAudioPlace lets the same place trigger an effect again on its next event.
     */
    fun resetState() {
        mutableAudioGuideState.postValue(AudioGuideState.NORMAL)
        lastAudioPlace = null
    }
}
