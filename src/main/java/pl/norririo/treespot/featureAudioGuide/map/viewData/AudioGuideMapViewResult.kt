/*
 * Reduces the map's load outcomes onto its last state. Loading keeps the old markers, and
 * MapContentReady replaces them and ends loading.
 */
package pl.norririo.treespot.featureAudioGuide.map.viewData

sealed class AudioGuideMapViewResult {
    abstract fun toViewState(lastState: AudioGuideMapViewState): AudioGuideMapViewState

    object Loading : AudioGuideMapViewResult() {
        override fun toViewState(lastState: AudioGuideMapViewState) = lastState.copy(showLoading = true)
    }

    data class MapContentReady(val tripTraceItems: List<AudioMapItem>) : AudioGuideMapViewResult() {
        override fun toViewState(lastState: AudioGuideMapViewState) =
            lastState.copy(showLoading = false, tripTraceItems = tripTraceItems)
    }
}
