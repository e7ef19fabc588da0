/*
 * Carries one immutable snapshot of what a place detail screen shows: the loaded place, its
 * events, the user's distance, and flags choosing which sections appear.
 */
package pl.norririo.treespot.guideModel.place.detail

import pl.norririo.library.units.distance.Distance
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.place.AppPlaceDetail

/**
 * Defaults give an empty state with no place, every flag false, no events and unknown distance;
 * copy() derives new states, and equality compares all nine properties.
 */
data class PlaceDetailViewState(
    val placeDetail: AppPlaceDetail? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showLoading: Boolean = false,
    val showRelatedTrips: Boolean = false,
    val showEventsInPlace: Boolean = false,
    val eventsInPlace: List<AppEvent> = emptyList(),
    val reloadMultimedia: Boolean = false,
    val distanceFromUser: Distance? = null
)
