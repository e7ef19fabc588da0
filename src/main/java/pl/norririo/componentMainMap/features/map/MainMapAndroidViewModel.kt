/*
 * Holds the main map's state for its fragment. loadPolicy runs a policy's queries against the
 * place, event and trip repositories and publishes the combined result as one value. loadRoute
 * puts a loaded route into the MapRouteWidget. One-shot commands to the view go out on the effects
 * flow. The state flows give each new collector their latest value. Effects are sent with tryEmit,
 * which never suspends, so an effect is dropped when nobody collects or when four are already
 * waiting.
 */
package pl.norririo.componentMainMap.features.map

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.componentMainMap.features.map.mapRoute.widget.MapRouteWidget
import pl.norririo.componentMainMap.features.mapRoute.MapRoute
import pl.norririo.componentMainMap.features.mapRoute.loader.MapRouteLoader
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.commonModel.action.Action
import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.poi.RoutePoi
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.event.Event
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.guideCommon.place.Place
import pl.norririo.treespot.guideCommon.place.repository.PlaceRepository
import pl.norririo.treespot.guideCommon.trip.TripDetail
import pl.norririo.treespot.guideCommon.trip.repository.TripDetailRepository
import pl.norririo.treespot.guideCommon.trip.repository.TripRepository

/** What a cumulative map's policy loaded, and where the camera goes once it is drawn. */
data class CumulativeMapItems(
    val places: List<Place>,
    val events: List<Event>,
    val trips: List<TripDetail>,
    val animatePolicy: CumulativeMapAnimatePolicy
)

/**
 * One-shot commands for the view. RouteNotLoaded follows a failed loadRoute. NavigateTo and
 * StartNavigation follow the route panel's actions.
 */
sealed class MainMapViewEffect {
    data class OpenPoiDetail(val poi: RoutePoi) : MainMapViewEffect()
    data class NavigateTo(val destination: LatLngAlt) : MainMapViewEffect()
    object RouteNotLoaded : MainMapViewEffect()
    /** Navigation along the route begins over the map, in place of the route's panel. */
    data class StartNavigation(val mapRoute: MapRoute) : MainMapViewEffect()
    /** The user closed the navigation along the route: the route's panel comes back. */
    object NavigationClosed : MainMapViewEffect()
}

/**
 * The main map's state: the items of its policy, the route it shows with the route's panel.
 */
class MainMapAndroidViewModel(
    application: Application,
    private val placeRepository: PlaceRepository,
    private val eventRepository: EventRepository,
    private val tripRepository: TripRepository,
    private val tripDetailRepository: TripDetailRepository
) : AndroidViewModel(application) {

    /**
     * The widget lives in the view model, so the shown route and its state outlive the fragment's
     * view.
     */
    val mapRoute = MapRouteWidget()

    /** The route panel's audio was loaded into the shared player, which outlives the panel's view. */
    var wasAudioInitialized = false

    /**
     * Null until the first loadPolicy finishes; each later load replaces the whole value.
     */
    private val mutableCumulativeItems = MutableStateFlow<CumulativeMapItems?>(null)
    val cumulativeItems: StateFlow<CumulativeMapItems?> = mutableCumulativeItems

    private val mutableEffects = MutableSharedFlow<MainMapViewEffect>(extraBufferCapacity = 4)
    val effects: SharedFlow<MainMapViewEffect> = mutableEffects

    /**
     * All queries run one after another in a single coroutine, in the policy's order. Items are
     * published only once every query has finished. A throwing query is not caught here, and the
     * previous items stay. Two calls in a row start two coroutines, and whichever finishes last
     * sets the state.
     */
    fun loadPolicy(policy: CumulativeMapPolicy) {
        viewModelScope.launch {
            val places = mutableListOf<Place>()
            val events = mutableListOf<Event>()
            val trips = mutableListOf<TripDetail>()
            for (load in policy.loadPolicy) {
                // Trips need one extra getTripDetail call per trip that the list query returns, so
                // their cost grows with the trip count.
                when (load) {
                    is CumulativeMapLoadPolicy.Places -> query(load, { places() }) { places += placeRepository.getPlaces(it) }
                    is CumulativeMapLoadPolicy.Events -> query(load, { events() }) { events += eventRepository.getEvents(it) }
                    is CumulativeMapLoadPolicy.Trip -> query(load, { trips() }) { sql ->
                        trips += tripRepository.getTrips(sql).map { tripDetailRepository.getTripDetail(it.id) }
                    }
                }
            }
            // The camera policy travels with the items, so the fragment can decide on the camera
            // move when it draws them.
            mutableCumulativeItems.value = CumulativeMapItems(places, events, trips, policy.animatePolicy)
        }
    }

    /**
     * The type lambda picks places, events or trips on the builder, and withSimple is added.
     * SqlItemModifierHandler receives that builder factory together with the load's modifiers and
     * loadSql.
     */
    private suspend fun query(
        load: CumulativeMapLoadPolicy,
        type: ItemSqlBuilder.TypeFilter.(String) -> pl.norririo.library.sqlbuilder.filter.Options.FilterOption,
        loadSql: suspend (RawSql) -> Unit
    ) = SqlItemModifierHandler({ ItemSqlBuilder().filterByType(type).withSimple() }, loadSql).handle(load.modifiers)

    /**
     * A failure is logged and becomes RouteNotLoaded, and the route already shown stays.
     */
    fun loadRoute(loader: MapRouteLoader) {
        viewModelScope.launch {
            try {
                mapRoute.show(loader.load())
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the view model stops the load instead
                // of reporting a failed route.
                if (e is CancellationException) throw e
                Log.w("MainMapAndroidViewModel", "Route not loaded", e)
                mutableEffects.tryEmit(MainMapViewEffect.RouteNotLoaded)
            }
        }
    }

    fun navigationClosed() {
        mutableEffects.tryEmit(MainMapViewEffect.NavigationClosed)
    }

    fun requestPoiDetail(poi: RoutePoi) {
        mutableEffects.tryEmit(MainMapViewEffect.OpenPoiDetail(poi))
    }

    /**
     * NAVIGATE_TO_START takes the route's first point. MapRoute.actions offers these two actions
     * only when points is non-empty, so for actions taken from there first() has a point. Any
     * other action type does nothing.
     */
    fun mapRouteActionSelected(action: Action, mapRoute: MapRoute) {
        when (action.type) {
            Action.Type.NAVIGATE_TO_START -> mutableEffects.tryEmit(MainMapViewEffect.NavigateTo(mapRoute.points.first()))
            Action.Type.NAVIGATE -> mutableEffects.tryEmit(MainMapViewEffect.StartNavigation(mapRoute))
        }
    }
}
