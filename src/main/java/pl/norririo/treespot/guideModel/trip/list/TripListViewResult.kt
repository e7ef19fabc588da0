/*
 * Each result computes the next state by copying the previous one with only its own field
 * replaced, so a map-button change keeps the loaded trips and a load keeps the button setting.
 */
package pl.norririo.treespot.guideModel.trip.list

import pl.norririo.treespot.commonModel.model.trip.AppTrip

/** What happened to a trips list, folded into its [TripListViewState]. */
sealed class TripListViewResult {
    abstract fun toViewState(lastState: TripListViewState): TripListViewState

    data class TripsLoaded(val trips: List<AppTrip>) : TripListViewResult() {
        override fun toViewState(lastState: TripListViewState) = lastState.copy(trips = trips)
    }

    data class MapButtonVisibilityChanged(val visible: Boolean) : TripListViewResult() {
        override fun toViewState(lastState: TripListViewState) = lastState.copy(showMapButton = visible)
    }
}
