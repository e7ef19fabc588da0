/*
 * Reduces each load outcome of the audio-guide list onto the last state, keeping every field the
 * result does not name.
 */
package pl.norririo.treespot.featureAudioGuide.list.viewData

sealed class AudioGuideListViewResult {
    abstract fun toViewState(lastState: AudioGuideListViewState): AudioGuideListViewState

    /**
     * Loading and Failure leave the items as they were, so the old list stays shown while a reload
     * runs or after it fails.
     */
    object Loading : AudioGuideListViewResult() {
        override fun toViewState(lastState: AudioGuideListViewState) =
            lastState.copy(showLoading = true, showFailure = false)
    }

    data class Loaded(val audioItems: List<AudioListView>) : AudioGuideListViewResult() {
        override fun toViewState(lastState: AudioGuideListViewState) =
            lastState.copy(showLoading = false, showSuccess = true, showFailure = false, audioItems = audioItems)
    }

    object Failure : AudioGuideListViewResult() {
        override fun toViewState(lastState: AudioGuideListViewState) =
            lastState.copy(showLoading = false, showSuccess = false, showFailure = true)
    }
}
