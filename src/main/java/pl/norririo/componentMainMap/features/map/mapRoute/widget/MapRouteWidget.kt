/*
 * Holds the shown route as state and POI selections as events. show replaces the route and clears
 * the selection. mapRoutePoiSelected records the POI's identifier and emits an event, which the
 * main map turns into a camera move. The state flow gives late collectors the current route.
 * Events have one buffer slot and no replay, so an event emitted while nobody collects is lost.
 */
package pl.norririo.componentMainMap.features.map.mapRoute.widget

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import pl.norririo.componentMainMap.features.mapRoute.MapRoute
import pl.norririo.treespot.commonModel.model.poi.RoutePoi
import pl.norririo.treespot.guideCommon.item.ItemId

data class MapRouteWidgetState(val mapRoute: MapRoute?)

sealed class MapRouteWidgetEvent {
    data class MapPoiSelected(val poi: RoutePoi) : MapRouteWidgetEvent()
}

/**
 * The route the map shows with its detail panel, and the POI of it that the user selected.
 */
class MapRouteWidget {
    private val mutableStateFlow = MutableStateFlow(MapRouteWidgetState(null))
    val stateFlow: StateFlow<MapRouteWidgetState> = mutableStateFlow

    private val mutableEventFlow = MutableSharedFlow<MapRouteWidgetEvent>(extraBufferCapacity = 1)
    val eventFlow: SharedFlow<MapRouteWidgetEvent> = mutableEventFlow

    var selectedPoiIdentifier: ItemId? = null
        private set

    /** Shows [mapRoute] (null: none), with no POI selected. */
    fun show(mapRoute: MapRoute?) {
        selectedPoiIdentifier = null
        mutableStateFlow.value = MapRouteWidgetState(mapRoute)
    }

    fun mapRoutePoiSelected(poi: RoutePoi) {
        selectedPoiIdentifier = poi.identifier
        mutableEventFlow.tryEmit(MapRouteWidgetEvent.MapPoiSelected(poi))
    }
}
