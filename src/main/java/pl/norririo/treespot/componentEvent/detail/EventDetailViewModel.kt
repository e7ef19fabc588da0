/*
 * Keeps the event detail screen's state in LiveData and fills it from AppEventRepository.
 * loadEvent records the id and starts a first load. Every later database update loads the recorded
 * id again without showing loading. Each load copies the current state, so fields it doesn't set
 * survive. A failing repository call becomes the error state, not a crash.
 */
package pl.norririo.treespot.componentEvent.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.architecture.lifecycledObject.LifecycledObject
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.commonModel.model.event.repository.AppEventRepository
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewEffect
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewState
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Loads an event with its places, and loads it again when the guide's data is updated.
 */
class EventDetailViewModel(private val eventRepository: AppEventRepository) : BaseCoroutineViewModel() {

    private val mutableStateData = MutableLiveData(EventDetailViewState())
    val stateData: LiveData<EventDetailViewState> = mutableStateData

    private val mutableEffectData = MutableLiveData<LifecycledObject<EventDetailViewEffect>>()
    val effectData: LiveData<LifecycledObject<EventDetailViewEffect>> = mutableEffectData

    private var loadedId: ItemId? = null

    init {
        launch {
            // Runs for the view model's lifetime. Before loadEvent, loadedId is null and updates
            // are ignored.
            TreespotDatabaseManager.observeDatabaseUpdate.collect { loadedId?.let { load(it, firstLoad = false) } }
        }
    }

    /** Loads the event, unless it is the one already loaded. */
    fun loadEvent(itemId: ItemId) {
        // Asking again for the loaded id does nothing, so the screen keeps its current state.
        if (loadedId == itemId) return
        loadedId = itemId
        launch { load(itemId, firstLoad = true) }
    }

    private suspend fun load(itemId: ItemId, firstLoad: Boolean) {
        // Only the first load shows the spinner, so a refresh keeps the current content visible.
        if (firstLoad) mutableStateData.value = state().copy(showLoading = true, showError = false)
        // Any exception turns into null, which is shown as the error state.
        val eventDetail = runCatching { eventRepository.getEventDetail(itemId) }.getOrNull()
        mutableStateData.value = if (eventDetail == null) {
            state().copy(showLoading = false, showError = true, showSuccess = false)
        } else {
            // reloadMultimedia is true on a first load, or on a refresh whose multimedia differ
            // from the shown ones. state() is still the old state here, so it holds the previous
            // detail.
            state().copy(
                eventDetail = eventDetail,
                showSuccess = true,
                showLoading = false,
                showError = false,
                showRelatedPlaces = eventDetail.relatedPlaces.isNotEmpty(),
                reloadMultimedia = firstLoad || state().eventDetail?.multimedia != eventDetail.multimedia,
            )
        }
    }

    /**
     * Falls back to the empty state if the LiveData holds null.
     */
    private fun state() = mutableStateData.value ?: EventDetailViewState()
}
