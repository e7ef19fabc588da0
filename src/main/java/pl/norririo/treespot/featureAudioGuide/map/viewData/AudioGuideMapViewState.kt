package pl.norririo.treespot.featureAudioGuide.map.viewData

/**
 * What a trip's audio-guide map shows besides its trace.
 */
data class AudioGuideMapViewState(
    val showLoading: Boolean = false,
    val tripTraceItems: List<AudioMapItem> = emptyList(),
)
