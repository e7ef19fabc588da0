package pl.norririo.treespot.guideModel.trip.list

import pl.norririo.treespot.commonModel.model.trip.AppTrip

/** What a trips list shows. */
data class TripListViewState(
    val trips: List<AppTrip> = emptyList(),
    val showMapButton: Boolean = true,
)
