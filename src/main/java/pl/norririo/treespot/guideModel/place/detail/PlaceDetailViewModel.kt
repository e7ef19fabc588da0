/*
 * loadPlace records the id and launches a full load, and a collector started in init reloads that
 * same id whenever the database reports an update. Each load copies the current state, changes
 * some flags and data, and publishes the result to stateData. Full loads show the spinner and
 * always reload media. Background reloads keep the content on screen and reload media only when
 * they changed. Events in the place come from an SQL query on the place's id, and distance from
 * the last known location.
 */
package pl.norririo.treespot.guideModel.place.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.architecture.lifecycledObject.LifecycledObject
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.commonModel.model.event.repository.AppEventRepository
import pl.norririo.treespot.commonModel.model.place.repository.AppPlaceDetailRepository
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Loads a place with the events held in it and the user's distance from it, and loads it again
 * when the guide's data is updated.
 */
class PlaceDetailViewModel(
    private val placeDetailRepository: AppPlaceDetailRepository,
    private val eventRepository: AppEventRepository,
    private val permissions: CoroutinePermissions,
) : BaseCoroutineViewModel() {

    /**
     * Starts with a default state, so the screen observes a value before the first load ends.
     */
    private val mutableStateData = MutableLiveData(PlaceDetailViewState())
    val stateData: LiveData<PlaceDetailViewState> = mutableStateData

    private val mutableEffectData = MutableLiveData<LifecycledObject<PlaceDetailViewEffect>>()
    val effectData: LiveData<LifecycledObject<PlaceDetailViewEffect>> = mutableEffectData

    /** Whether the place's recording went into the player; the screen loads it once. */
    var wasAudioInitialized = false

    /**
     * Null until the first loadPlace, so database updates that come earlier trigger nothing.
     */
    private var loadedId: ItemId? = null

    init {
        launch {
            // Background reloads pass false, so no spinner appears and media reload only if the
            // list changed.
            TreespotDatabaseManager.observeDatabaseUpdate.collect { loadedId?.let { load(it, reloadMultimedia = false) } }
        }
    }

    /** Loads the place, unless it is the one already loaded. */
    fun loadPlace(itemId: ItemId) {
        // Asking again for the loaded id, e.g. after the screen is recreated, does nothing; a
        // different id replaces it.
        if (loadedId == itemId) return
        loadedId = itemId
        launch { load(itemId, reloadMultimedia = true) }
    }

    private suspend fun load(itemId: ItemId, reloadMultimedia: Boolean) {
        // Only full loads clear the error and show the spinner.
        if (reloadMultimedia) mutableStateData.value = state().copy(showLoading = true, showError = false)
        // Any failure of the repository becomes null and leads to the error state below.
        val placeDetail = runCatching { placeDetailRepository.getPlaceDetail(itemId) }.getOrNull()
        if (placeDetail == null) {
            // The placeDetail left in the state is not cleared.
            mutableStateData.value = state().copy(showLoading = false, showError = true, showSuccess = false)
            return
        }
        // Asks for events only, related to this place, in the simple form.
        val eventsSql = ItemSqlBuilder().filterByType { events() }.filterByRelatedTo(itemId).withSimple().buildSql()
        val events = eventRepository.getEvents(eventsSql)
        // state() is read before distanceFromUser suspends, so the copy builds on the state as it
        // was then; the multimedia test compares the new list with the one shown before this load.
        mutableStateData.value = state().copy(
            placeDetail = placeDetail,
            showSuccess = true,
            showLoading = false,
            showError = false,
            showRelatedTrips = placeDetail.relatedTrips.isNotEmpty(),
            showEventsInPlace = events.isNotEmpty(),
            eventsInPlace = events,
            reloadMultimedia = reloadMultimedia || state().placeDetail?.multimedia != placeDetail.multimedia,
            distanceFromUser = distanceFromUser(placeDetail.place.position),
        )
    }

    private suspend fun distanceFromUser(position: LatLngAlt): Distance? {
        // Null unless the last location lookup succeeded, e.g. when permission is missing or no
        // fix exists.
        val location = (getLastLocation(permissions) as? LocationState.Success)?.location ?: return null
        // The user's point has no altitude, so the distance is measured from a plain latitude and
        // longitude to the place.
        return LatLng(location.latitude, location.longitude).distanceToPoint(position)
    }

    /**
     * Falls back to a default state if the LiveData holds null.
     */
    private fun state() = mutableStateData.value ?: PlaceDetailViewState()
}
