/*
 * Loads a trip's route and its audio guide points for the map screen and exposes them as LiveData.
 * load posts Loading, fetches the trip detail to publish its trace segments, and then loads audio
 * items and posts them as map items. Each result posted to mutableResultData is folded by scanMap
 * into the view state through the result's toViewState, starting from an empty
 * AudioGuideMapViewState.
 */
package pl.norririo.treespot.featureAudioGuide.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_audioguide_framework.AudioItem
import pl.norririo.framework.treespot_audioguide_framework.repository.AudioGuideRepository
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.model.trip.repository.AppTripDetailRepository
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.featureAudioGuide.map.viewData.AudioGuideMapViewResult
import pl.norririo.treespot.featureAudioGuide.map.viewData.AudioGuideMapViewState
import pl.norririo.treespot.featureAudioGuide.map.viewData.AudioMapItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class AudioGuideMapViewModel(
    private val appTripRepository: AppTripDetailRepository,
    private val audioGuideRepository: AudioGuideRepository,
) : BaseCoroutineViewModel() {

    private val blockScope = LanguageFunctionBlock(
        this,
        FunctionBlockScopeLogger()
    )

    /**
     * This is a mediator so that scanMap can attach mutableResultData as its source, while
     * observers see only the read-only viewStateData.
     */
    private val mutableViewStateData = MediatorLiveData<AudioGuideMapViewState>()
    val viewStateData: LiveData<AudioGuideMapViewState> = mutableViewStateData
    private val mutableTripTraceLiveData = MutableLiveData<List<MapSegment>>()
    val tripTraceLiveData: LiveData<List<MapSegment>> = mutableTripTraceLiveData
    private val mutableResultData = MutableLiveData<AudioGuideMapViewResult>()

    init {
        // This is registered in init, before load can run, so each result is combined with the
        // state left by the one before it.
        mutableViewStateData.scanMap(
            initial = AudioGuideMapViewState(),
            source = mutableResultData,
            mapResultToViewState = ::mapResultToViewState
        )
    }

    private fun mapResultToViewState(lastState: AudioGuideMapViewState, result: AudioGuideMapViewResult) =
        result.toViewState(lastState)

    fun load(tripId: Int) {
        blockScope.executeOnce("loadMapAudioGuide") {
            // Loading is posted before the coroutine starts, so the state changes before either
            // repository is called.
            mutableResultData.postValue(AudioGuideMapViewResult.Loading)
            launch {
                val tripDetail = appTripRepository.getTripDetail(ItemId(tripId))
                mutableTripTraceLiveData.postValue(tripDetail.tripTrace.segments)
                // Because this launch is nested in the outer one, audio items are requested only
                // after getTripDetail has returned and the trace has been posted.
                launch {
                    audioGuideRepository.loadAudioItems(tripId)
                        .bindOnData(this@AudioGuideMapViewModel, blockScope) { contentList ->
                            val audioMapItemList = mapToAudioList(contentList)
                            // postValue is used because this runs in a coroutine. If several
                            // values are posted before the main thread handles them, LiveData
                            // delivers only the last.
                            mutableResultData.postValue(AudioGuideMapViewResult.MapContentReady(tripTraceItems = audioMapItemList))
                        }
                }
            }
        }
    }

    /**
     * Each AudioItem becomes one AudioMapItem in the same order, and every item gets the same
     * AUDIO_MARKER_RADIUS. An empty list gives an empty list.
     */
    private fun mapToAudioList(contentList: List<AudioItem>) =
        contentList.map { audioItem ->
            AudioMapItem(
                id = audioItem.id,
                placeLatitude = audioItem.position.latitude,
                placeLongitude = audioItem.position.longitude,
                placeRadius = AUDIO_MARKER_RADIUS,
                itemId = audioItem.itemId,
                index = audioItem.index,
                placeName = audioItem.name,
                visited = audioItem.isVisited,
            )
        }


    companion object {
        private const val AUDIO_MARKER_RADIUS = 0.0
    }
}
