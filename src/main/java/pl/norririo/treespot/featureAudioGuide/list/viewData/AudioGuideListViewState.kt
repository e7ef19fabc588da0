package pl.norririo.treespot.featureAudioGuide.list.viewData

/**
 * What a trip's audio-guide list shows.
 */
data class AudioGuideListViewState(
    val showLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showFailure: Boolean = false,
    val audioItems: List<AudioListView> = emptyList(),
)
