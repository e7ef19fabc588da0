package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import kotlinx.serialization.Serializable

/**
 * The points a route is to be found through, in order: the start, any stops, the destination.
 */
@Serializable
data class FindRouteSpecification(val points: List<FindRoutePoint>)
