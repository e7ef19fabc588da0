package pl.norririo.componentMainMap.features.mapRoute.loader

import kotlinx.serialization.Serializable
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.treespot.guideCommon.item.ItemId
import routing.core.type.RouteType

/**
 * Where the map's route comes from. It travels in the map's Bundle (as JSON), so it is
 * Serializable.
 */
@Serializable
sealed class MapRouteLoader

/** A trip of the guide, from the database. */
@Serializable
class TreespotTripMapRouteLoader private constructor(val tripId: Int) : MapRouteLoader() {
    constructor(tripId: ItemId) : this(tripId.id)
}

/** A route the user saved, by its uuid. */
@Serializable
class SavedRouteMapRouteLoader(val uuid: String) : MapRouteLoader()

/** A route of [routeType] through the specification's points, found by the API. */
@Serializable
class FindRouteMapRouteLoader(
    val routeType: RouteType,
    val specification: FindRouteSpecification
) : MapRouteLoader()
