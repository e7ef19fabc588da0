/*
 * Draws the main map from the MainMapAndroidViewModel. While the view is started, it collects the
 * cumulative items and the shown route and redraws both whenever either changes. It also moves the
 * camera when a route POI is selected. Trips are drawn as their traces and places and events as
 * one-point segments, all through selectedTripsSegmentDrawer. The route goes through
 * mapRouteSegmentDrawer. While a route is shown, the items pass through LessFocusStylist, and the
 * camera fits the route instead of the items. prepareMap puts the raster tile layer under
 * everything.
 */
package pl.norririo.componentMainMap.features.map

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.android_map_engine.tile.id.MapTileIds
import pl.norririo.componentMainMap.R
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.map_engine.engine.MapEngine
import pl.norririo.treespot.commonMap.tile.google.AmistadGoogleMapTileFactory
import pl.norririo.componentMainMap.engineWrapper.GoogleEngineMapFragment
import pl.norririo.componentMainMap.features.map.mapRoute.widget.MapRouteWidgetEvent
import pl.norririo.componentMainMap.features.map.userLocation.UserLocationHandler
import pl.norririo.componentMainMap.features.mapRoute.MapRoute
import pl.norririo.google_engine.GoogleMapView
import pl.norririo.library.android_utils_library.lazyFragment
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.sin
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.segment.StyledSegment

/**
 * The main map: the policy's places and events as dots and its trips as lines in tiles, the shown
 * route as polylines over them, and the user's location.
 */
class MainMapFragment : GoogleEngineMapFragment() {

    /**
     * requireView throws before the view exists, so the first read of this must come after
     * onCreateView.
     */
    override val concreteMapView: GoogleMapView by lazyFragment {
        requireView().findViewById(R.id.map_view)
    }

    /**
     * Koin's sharedViewModel scopes these to the host activity, so route and items survive this
     * fragment's view and are shared with the activity.
     */
    private val viewModel: MainMapAndroidViewModel by sharedViewModel()
    private val userLocationViewModel: UserLocationViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UserLocationHandler(mapView, requireContext(), userLocationViewModel).start(viewLifecycleOwner)
        val userLocationButton = view.findViewById<UserLocationButton>(R.id.user_location_button)
        // A click while following turns the map to the direction of travel.
        userLocationButton.onClick {
            userLocationViewModel.onUserLocationButtonClicked(
                directionUp = userLocationViewModel.userLocationState == UserLocationButtonState.FOLLOW_LOCATION
            )
        }
        userLocationViewModel.stateData.observeSkipNull(viewLifecycleOwner) {
            userLocationButton.setState(it.buttonStateUser)
            userLocationButton.rotation = it.rotation
        }
        // repeatOnLifecycle cancels the collectors when the view stops and restarts them on start.
        // The two StateFlows then replay their latest values, so the map is redrawn after a
        // return. POI events have no replay, so selections made while stopped are not applied.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Items are drawn against the current route so that, with a route shown, they keep
                // the less-focused style.
                launch { viewModel.cumulativeItems.collect { drawCumulativeItems(it, viewModel.mapRoute.stateFlow.value.mapRoute) } }
                launch {
                    // A route change also redraws the items, because their style and whether the
                    // camera fits them both depend on a route being shown.
                    viewModel.mapRoute.stateFlow.collect {
                        drawRoute(it.mapRoute)
                        drawCumulativeItems(viewModel.cumulativeItems.value, it.mapRoute)
                    }
                }
                launch {
                    viewModel.mapRoute.eventFlow.collect { event ->
                        when (event) {
                            is MapRouteWidgetEvent.MapPoiSelected -> moveCamera(CameraPositionUpdate.ToPointZoom(event.poi.position))
                        }
                    }
                }
            }
        }
    }

    /** The Amistad raster tiles, from the API, under everything drawn. */
    override fun prepareMap(mapEngine: MapEngine<Bitmap>) {
        // Tiles are cached under cacheDir/tiles. The lambda gives the URL template, whose
        // {z}/{x}/{y} the tile factory fills per tile.
        val factory = AmistadGoogleMapTileFactory(File(requireContext().cacheDir, "tiles").path) {
            "${TreespotApplication.baseUrl}/tiles/{z}/{x}/{y}.png"
        }
        // create suspends and may return null, in which case the map keeps no tile layer.
        viewLifecycleOwner.lifecycleScope.launch {
            factory.create(requireContext(), MapTileIds.amistadRaster)?.let { mapEngine.setMapTile(it.tile) }
        }
    }

    /**
     * Null means nothing has been loaded yet, so nothing is drawn. Each call hands the drawer the
     * full set of trip and point segments.
     */
    private fun drawCumulativeItems(items: CumulativeMapItems?, mapRoute: MapRoute?) {
        items ?: return
        val trips = items.trips.map { segment(it.trip.id.id, it.trace, TRIP_COLOR, TRIP_WIDTH) }
        // A place or an event is a segment of one point, which the tiles draw as a round dot.
        val points = items.places.map { segment(it.id.id, listOf(it.position, it.position), PLACE_COLOR, DOT_WIDTH) } +
            items.events.map { segment(it.id.id, listOf(it.position, it.position), EVENT_COLOR, DOT_WIDTH) }
        val segments = trips + points
        // With a route shown, the items are restyled before drawing so that the route stands out
        // over them.
        if (mapRoute != null) LessFocusStylist.applyStyle(segments)
        selectedTripsSegmentDrawer.draw(segments)
        // The camera fits the items only when no route is shown and the policy asks for
        // ToRouteNetwork. A shown route keeps the camera on itself.
        if (mapRoute == null && items.animatePolicy is CumulativeMapAnimatePolicy.ToRouteNetwork) {
            val all = items.trips.flatMap { it.trace } + items.places.map { it.position } + items.events.map { it.position }
            fitCamera(all, items.animatePolicy.padding)
        }
    }

    private fun drawRoute(mapRoute: MapRoute?) {
        // A null route clears the route drawing and leaves the camera where it is.
        if (mapRoute == null) return mapRouteSegmentDrawer.draw(null)
        mapRouteSegmentDrawer.draw(listOf(segment(ROUTE_ID, mapRoute.points, ROUTE_COLOR, ROUTE_WIDTH)))
        // The route gets zero padding, while the items use the policy's padding.
        fitCamera(mapRoute.points, 0)
    }

    private fun moveCamera(update: CameraPositionUpdate) = mapView.postOnMap { it.updateCamera(update) }

    /** Centres the camera on [points] at the highest zoom that shows them all, [padding] px in. */
    private fun fitCamera(points: List<LatLngAlt>, padding: Int) {
        // With no points there is nothing to fit and the camera stays. A single point gives zero
        // spans, infinite zoomX and zoomY, and so MAX_ZOOM 17.
        if (points.isEmpty()) return
        val (south, north) = points.minOf { it.latitude } to points.maxOf { it.latitude }
        val (west, east) = points.minOf { it.longitude } to points.maxOf { it.longitude }
        // The usable size is measured in 256-px tiles. For example, 1080 px wide with padding 0
        // gives 4.22 tiles. The size is clamped to one pixel so that a large padding can't make it
        // negative.
        val width = (concreteMapView.width - 2 * padding).coerceAtLeast(1) / TILE_SIZE
        val height = (concreteMapView.height - 2 * padding).coerceAtLeast(1) / TILE_SIZE
        // Zoom z shows 2^z tiles round the world, on a Web Mercator y from 0 to 1.
        val zoomX = log2(width * 360 / (east - west))
        // abs makes the order of north and south irrelevant, since higher latitudes give smaller
        // Mercator y.
        val zoomY = log2(height / abs(mercatorY(north) - mercatorY(south)))
        // The zoom is fractional and takes the tighter of the two axes, so both fit, capped so
        // that tight clusters don't zoom without limit.
        val zoom = minOf(zoomX, zoomY, MAX_ZOOM)
        moveCamera(CameraPositionUpdate.ToPointZoom(LatLng((south + north) / 2, (west + east) / 2), zoom))
    }

    /**
     * Maps a latitude to Web Mercator y in 0 to 1, growing southward; latitude 0 gives 0.5.
     */
    private fun mercatorY(latitude: Double) = sin(Math.toRadians(latitude)).let { 0.5 - ln((1 + it) / (1 - it)) / (4 * PI) }

    /**
     * Every drawn segment carries a single style of one colour and one width, with the given id as
     * both its number and its string identifier.
     */
    private fun segment(id: Int, points: List<LatLngAlt>, color: Int, width: Float) = StyledSegment(
        id, MapSegment(MapSegment.Identifier(id.toString()), points),
        listOf(SegmentStyle(ColorValue.fromColor(color, false), width))
    )

    /**
     * The colours are opaque ARGB. TILE_SIZE is the pixel size of one tile in fitCamera's zoom
     * maths.
     */
    private companion object {
        const val ROUTE_ID = -1
        const val ROUTE_COLOR = 0xFF00897B.toInt()
        const val TRIP_COLOR = 0xFF3949AB.toInt()
        const val PLACE_COLOR = 0xFFE53935.toInt()
        const val EVENT_COLOR = 0xFFFB8C00.toInt()
        const val ROUTE_WIDTH = 6f
        const val TRIP_WIDTH = 4f
        const val DOT_WIDTH = 12f
        const val TILE_SIZE = 256.0
        const val MAX_ZOOM = 17.0
    }
}
