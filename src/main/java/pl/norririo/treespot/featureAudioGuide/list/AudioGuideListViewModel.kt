/*
 * Builds a sectioned audio-guide list for one trip and keeps each row's distance from the user up
 * to date. Every outcome is posted as an AudioGuideListViewResult to mutableResultData, and
 * scanMap folds it into the view state that the screen observes. load starts one coroutine that
 * combines a location flow with the repository's item stream, maps each pair through
 * mapToAudioList and posts Loaded. A second location observer started by load records the latest
 * location state and recomputes distances on a list already shown. The remaining public methods
 * launch repository or manager writes and post nothing themselves.
 */
package pl.norririo.treespot.featureAudioGuide.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_audioguide_framework.AudioItem
import pl.norririo.framework.treespot_audioguide_framework.repository.AudioGuideRepository
import pl.norririo.library.android_utils_library.location.toLatLng
import pl.norririo.library.audio_manager_library.manager.AudioguideManager
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.units.distance.meters
import pl.norririo.treespot.commonModel.LocationRequests
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceRepository
import pl.norririo.treespot.featureAudioGuide.list.viewData.AudioGuideListViewResult
import pl.norririo.treespot.featureAudioGuide.list.viewData.AudioGuideListViewState
import pl.norririo.treespot.featureAudioGuide.list.viewData.AudioListView
import pl.norririo.treespot.featureAudioGuide.list.viewData.ViewType
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

internal class AudioGuideListViewModel(
    private val appPlaceRepository: AppPlaceRepository,
    private val audioGuideRepository: AudioGuideRepository,
    private val audioGuideManager: AudioguideManager,
    private val suspendPermissions: SuspendPermissions
) : BaseCoroutineViewModel() {

    /**
     * load passes its whole body to executeOnce with a fixed key, so the pipeline and the second
     * location observer are meant to start from the first call.
     */
    private val blockScope = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    /**
     * Only the scanMap set up in init writes to this mediator; the screen reads it through
     * viewStateData.
     */
    private val mutableViewStateData = MediatorLiveData<AudioGuideListViewState>()
    val viewStateData: LiveData<AudioGuideListViewState> = mutableViewStateData

    /**
     * Loading, Loaded and Failure all go through here via postValue, so background coroutines can
     * post; LiveData may merge quick successive posts and deliver only the last one.
     */
    private val mutableResultData = MutableLiveData<AudioGuideListViewResult>()

    /**
     * Holds the last state from prepareLocationObserver; it reads null until the first posted
     * value has been applied on the main thread.
     */
    private val currentLocationState = MutableLiveData<LocationState>()

    init {
        // The default AudioGuideListViewState is the seed, and mapResultToViewState gets the
        // previous state together with each new result.
        mutableViewStateData.scanMap(AudioGuideListViewState(), mutableResultData, ::mapResultToViewState)
    }

    private fun mapResultToViewState(
        lastState: AudioGuideListViewState,
        result: AudioGuideListViewResult
    ): AudioGuideListViewState {
        // How each result kind changes the state is defined by the result type, not here.
        return result.toViewState(lastState)
    }

    fun load(tripId: Int) {
        blockScope.executeOnce("loadAudioGuide") {
            // Posted before the coroutine starts, so Loading comes before any Loaded or Failure
            // from this call.
            mutableResultData.postValue(AudioGuideListViewResult.Loading)
            launch {
                try {
                    val size = audioGuideRepository.getAudioPlacesSize(tripId)
                    // An empty trip posts an empty Loaded list and returns without observing
                    // location or items, so this coroutine sends no later updates for it.
                    if (size == 0) {
                        mutableResultData.postValue(AudioGuideListViewResult.Loaded(emptyList()))
                        return@launch
                    }
                    // combine emits only after both flows have produced a value, so no Loaded
                    // result follows Loading until the first location state arrives. The last
                    // state is replayed: location off is handed on before combine collects.
                    val locationFlow = MutableSharedFlow<LatLng?>(replay = 1)
                    val audioListFlow = audioGuideRepository.observeAudioItems(tripId)
                    val locationRequest = LocationRequests.slowLocationRequest
                    observeLocation(this, locationRequest, suspendPermissions) {
                        // Any state other than Success is emitted as null, so combine still emits
                        // and the list is built without distances; emit suspends, hence the
                        // launch.
                        launch { locationFlow.emit((it as? LocationState.Success)?.location?.toLatLng()) }
                    }

                    // Rebuild the list whenever either the user location or the audio items change
                    locationFlow.combine(audioListFlow) { location, audioList -> location to audioList }.collect { (location, audioItems) ->
                        val audioItemsWithLocation =
                            if (location != null) {
                                // Distances are set on the AudioItems before mapping, so every
                                // section carries them.
                                reloadAudioItemsWithLocation(location, audioItems)
                            } else audioItems

                        // postWithDistinct may recompute distances again from
                        // currentLocationState, which can be newer than this location.
                        postWithDistinct(mapToAudioList(audioItemsWithLocation))
                    }
                } catch (e: Throwable) {
                    // An exception from the size lookup, item observation or list building lands
                    // here, posts Failure and ends collection for this load.
                    mutableResultData.postValue(AudioGuideListViewResult.Failure)
                }
            }
            // This observer feeds currentLocationState and refreshes distances on a list that is
            // already shown; it starts once, with the pipeline.
            prepareLocationObserver()
        }
    }

    /**
     * Ordering example: unvisited items with index 3 and 2 and a visited item with index 1 give
     * CurrentHeader, 2, OtherHeader, 3, VisitedHeader, 1. An empty input gives an empty list, and
     * each header appears only when its section has rows.
     */
    private suspend fun mapToAudioList(contentList: List<AudioItem>): List<AudioListView> {

        val list = mutableListOf<AudioListView>()

        // The current place is the unvisited item with the lowest index; the item's isCurrentPlace
        // flag plays no part in this choice.
        val currentPlace = contentList
            .filter { !it.isVisited }
            .sortedBy { it.index }
            .firstOrNull()

        if (currentPlace != null) {
            // One repository lookup per row; a missing place gives category 0 and an empty
            // address.
            val place = appPlaceRepository.getPlace(currentPlace.itemId)
            val categoryId = place?.categoryId ?: 0
            val address = place?.address.orEmpty()
            // Header rows are placeholders with id 0, ItemId(0) and no position; only their type
            // tells them apart.
            val currentHeader = AudioListView(
                id = 0,
                type = ViewType.CurrentHeader,
                itemId = ItemId(0),
                index = 0,
                position = null,
                name = "",
                isVisited = false,
                isCurrentPlace = true,
                categoryId = 0,
                address = "",
                distanceFromUser = 0.meters
            )
            list.add(currentHeader)
            val current = AudioListView(
                id = currentPlace.id,
                type = ViewType.Current,
                itemId = currentPlace.itemId,
                index = currentPlace.index,
                position = currentPlace.position,
                name = currentPlace.name,
                isVisited = currentPlace.isVisited,
                isCurrentPlace = currentPlace.isCurrentPlace,
                categoryId = categoryId,
                address = address,
                distanceFromUser = currentPlace.distanceFromUser
            )
            list.add(current)
        }
        val otherPlaces = contentList
            .filter { !it.isVisited }
            .sortedBy { it.index }
            .let {
                // Drops the first sorted entry, which is already shown as the current place.
                if (it.isNotEmpty()) it.subList(1, it.size) else return@let emptyList()
            }
            .map {
                val place = appPlaceRepository.getPlace(it.itemId)
                val categoryId = place?.categoryId ?: 0
                val address = place?.address.orEmpty()
                AudioListView(
                    id = it.id,
                    type = ViewType.Other,
                    itemId = it.itemId,
                    index = it.index,
                    position = it.position,
                    name = it.name,
                    isVisited = it.isVisited,
                    isCurrentPlace = it.isCurrentPlace,
                    categoryId = categoryId,
                    address = address,
                    distanceFromUser = it.distanceFromUser
                )
            }
        if (otherPlaces.isNotEmpty()) {
            val header = AudioListView(
                id = 0,
                type = ViewType.OtherHeader,
                itemId = ItemId(0),
                index = 0,
                position = null,
                name = "",
                isVisited = false,
                isCurrentPlace = true,
                categoryId = 0,
                address = "",
                distanceFromUser = 0.meters
            )

            list.addAll(listOf(header) + otherPlaces)
        }
        // Visited rows keep the order of contentList and are not sorted by index.
        val visitedPlaces = contentList
            .filter { it.isVisited }
            .map {
                val place = appPlaceRepository.getPlace(it.itemId)
                AudioListView(
                    id = it.id,
                    type = ViewType.Visited,
                    itemId = it.itemId,
                    index = it.index,
                    position = it.position,
                    name = it.name,
                    isVisited = it.isVisited,
                    isCurrentPlace = it.isCurrentPlace,
                    categoryId = place?.categoryId ?: 0,
                    address = place?.address.orEmpty(),
                    distanceFromUser = it.distanceFromUser
                )
            }
        if (visitedPlaces.isNotEmpty()) {
            list.add(
                AudioListView(
                    id = 0,
                    type = ViewType.VisitedHeader,
                    itemId = ItemId(0),
                    index = 0,
                    position = null,
                    name = "",
                    isVisited = false,
                    isCurrentPlace = true,
                    categoryId = 0,
                    address = "",
                    distanceFromUser = 0.meters
                ))
            list.addAll(visitedPlaces)
        }
        return list
    }

    /**
     * Each Success fix recomputes distances on the IO dispatcher, but only when the current view
     * state is showing a successful list. The result is posted as a new Loaded, so it goes through
     * the same fold as the pipeline's results.
     */
    private fun prepareLocationObserver() {
        val locationRequest = LocationRequests.slowLocationRequest
        observeLocation(this, locationRequest, suspendPermissions) {
            currentLocationState.postValue(it)
            if (it is LocationState.Success) {
                launch(DispatcherProvider.IO) {
                    viewStateData.value?.let { viewState ->
                        if (viewState.showSuccess) {
                            val reloadedList = reloadListWithLocation(it.location.toLatLng(), viewState.audioItems)
                            mutableResultData.postValue(AudioGuideListViewResult.Loaded(reloadedList))
                        }
                    }
                }
            }
        }
    }

    private fun postWithDistinct(audioList: List<AudioListView>) {
        // A non-Success or not-yet-applied state leaves the distances as mapToAudioList produced
        // them.
        val locationState = currentLocationState.value
        val list =
            if (locationState is LocationState.Success) {
                reloadListWithLocation(locationState.location.toLatLng(), audioList)
            } else audioList
        mutableResultData.postValue(AudioGuideListViewResult.Loaded(list))
    }

    private fun reloadListWithLocation(userLocation: LatLng, audioList: List<AudioListView>): List<AudioListView> {
        // Rows without a position, such as every header, get a null distance.
        return audioList.map {
            it.copy(
                distanceFromUser = it.position?.distanceToPoint(userLocation)
            )
        }
    }

    /**
     * Every AudioItem position is used directly, so each item gets a distance.
     */
    private fun reloadAudioItemsWithLocation(userLocation: LatLng, audioList: List<AudioItem>): List<AudioItem> {
        return audioList.map {
            it.copy(
                distanceFromUser = it.position.distanceToPoint(userLocation)
            )
        }
    }

    /**
     * Only writes the visit; this method posts no result itself.
     */
    fun addVisitedPlace(tripId: Int, itemId: Int) {
        launch {
            audioGuideManager.Database().addVisitedPlace(tripId, itemId)
        }
    }

    /**
     * Runs in the ViewModel's coroutine scope and posts no result itself.
     */
    fun moveToTheNextItem(tripId: Int) {
        launch {
            audioGuideRepository.moveToTheNextItem(tripId)
        }
    }

    /**
     * Runs in the ViewModel's coroutine scope and posts no result itself.
     */
    fun resetAudioGuideHistory(tripId: Int) {
        launch {
            audioGuideRepository.resetAudioGuideHistory(tripId)
        }
    }
}
