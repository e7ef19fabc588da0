/*
 * Wraps the guide's trip and trip detail for the app's screens. AppTripDetail reads description,
 * multimedia and trace from its TripDetail, and turns the trace into a one-segment TripTrace. For
 * example, a trip whose id is 7 gives a segment named trip/7.
 */
package pl.norririo.treespot.commonModel.model.trip

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.guideCommon.item.BaseItem
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.trip.Trip
import pl.norririo.treespot.guideCommon.trip.TripDetail

data class AppTrip(val trip: Trip) : BaseItem by trip

data class AppTripDetail(val tripDetail: TripDetail) {
    /**
     * Built once with the detail, unlike the getters below, which read the TripDetail on every
     * call.
     */
    val trip = AppTrip(tripDetail.trip)
    val description: String get() = tripDetail.description
    val multimedia: List<ItemMultimedia> get() = tripDetail.multimedia
    val trace: List<LatLngAlt> get() = tripDetail.trace
    /** The trace as the map draws it: one segment. */
    val tripTrace: TripTrace get() = TripTrace(listOf(MapSegment(MapSegment.Identifier("trip/${trip.id.id}"), trace)))
}

data class TripTrace(val segments: List<MapSegment>)
