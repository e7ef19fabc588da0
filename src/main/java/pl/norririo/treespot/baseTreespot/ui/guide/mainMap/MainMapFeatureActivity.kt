/*
 * Hosts the main map and decides what opens on it. On first creation, onCreate reads a
 * MainMapFeatureEntryPoint from the intent extras; open then puts MainMapFragment in place and
 * tells MainMapAndroidViewModel to load a route or a policy. The view model answers through its
 * effects flow, which resolveEffect turns into screens, toasts, external navigation or the start
 * of in-app navigation. While navigating, NavigationViewModel drives the NavigationPort callbacks
 * here, which move the camera and keep landmarkMarkers in step with the commands shown. The map
 * engine is only reached through postOnMap on the MainMapFragment found in the fragment manager.
 */
package pl.norririo.treespot.baseTreespot.ui.guide.mainMap

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.android_map_engine.clustering.ClusterIconStyle
import pl.norririo.componentMainMap.classesToBePlacedSomewhereElseThanApp.paddings.MainMapPaddings
import pl.norririo.componentMainMap.classesToBePlacedSomewhereElseThanApp.paddings.MainMapPaddingsHolder
import pl.norririo.componentMainMap.features.map.MainMapActions
import pl.norririo.componentMainMap.features.map.MainMapAndroidViewModel
import pl.norririo.componentMainMap.features.map.MainMapFragment
import pl.norririo.componentMainMap.features.map.MainMapViewEffect
import pl.norririo.componentMainMap.features.map.navigation.landmarkOnMap.LandmarkIconGenerator
import pl.norririo.componentMainMap.features.map.navigation.landmarkOnMap.LandmarkOnMap
import pl.norririo.componentMainMap.features.mapRoute.MapRoute
import pl.norririo.componentMainMap.features.mapRoute.MapRouteDetailFragment
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationViewLibrary.NavigationPort
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.dip
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.map_engine.marker.Marker
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.databinding.ActivityMainMapBinding
import pl.norririo.treespot.baseTreespot.features.AppFeatureFlags
import pl.norririo.treespot.baseTreespot.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.drawer.DrawerView
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

/**
 * The map: the cumulative map of a policy, or one route with its panel in the bottom sheet, as
 * its MainMapFeatureEntryPoint says; the side drawer; navigation along the route over the map.
 */
class MainMapFeatureActivity : AppCompatActivity(), MainMapActions, AppNavigationProvider, DrawerMenuView,
    NavigationPort, MainMapPaddingsHolder {

    private lateinit var binding: ActivityMainMapBinding

    /**
     * Both view models come from Koin and are scoped to this activity.
     */
    private val viewModel: MainMapAndroidViewModel by viewModel()

    private val navigationViewModel: NavigationViewModel by viewModel()

    override val paddings = MainMapPaddings()

    // The gallery may lie over the map in its container.
    private val map get() = supportFragmentManager.fragments.firstNotNullOf { it as? MainMapFragment }.mapView

    /**
     * Looked up on every use, so it always acts on the current bottom_sheet view.
     */
    private val routePanel get() = BottomSheetBehavior.from(binding.bottomSheet)

    /**
     * Built on first use and reused for every landmark marker icon.
     */
    private val landmarkIcons by lazy { LandmarkIconGenerator(this, ClusterIconStyle(Color.DKGRAY, Color.WHITE)) }

    /**
     * The markers drawn for the current navigation commands; setActiveCommands removes these
     * before it draws new ones.
     */
    private var landmarkMarkers = emptyList<Marker>()

    // The QR feature is off in this build, so its entries open nothing.
    override val appNavigation: AppNavigation by lazy { OutsideActivityAppNav(this) {} }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Item clicks in the drawer go through appNavigation.
        DrawerView(appNavigation, this, AppFeatureFlags) {}.initClicks(binding.layoutDrawer.root)
        // Runs only on first creation. After recreation the fragment manager restores the
        // fragments itself, and replacing them again would start a second load.
        if (savedInstanceState == null) open(MainMapFeatureEntryPoint.from(intent.extras))
        lifecycleScope.launch {
            // Effects are collected only while the activity is at least started. Collection stops
            // when the activity stops and resumes on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.effects.collect(::resolveEffect) }
        }
    }

    private fun open(entryPoint: MainMapFeatureEntryPoint?) {
        // MainMapFragment is replaced in every case; the route case also adds its panel to the
        // bottom sheet in the same transaction.
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.main_map_fragment_container, MainMapFragment())
        when (entryPoint) {
            is MainMapFeatureEntryPoint.WithMapRouteLoader -> {
                transaction.replace(R.id.bottom_sheet, MapRouteDetailFragment())
                viewModel.loadRoute(entryPoint.loader)
            }
            is MainMapFeatureEntryPoint.WithPolicy -> viewModel.loadPolicy(entryPoint.policy)
            // With no entry point in the extras, the default policy leaves a gap of TOP_OFFSET dp
            // (20) at the top, which dip converts to pixels.
            null -> viewModel.loadPolicy(CumulativeMapPolicy.createDefault(dip(TOP_OFFSET)))
        }
        // commitNow runs the transaction at once, so the map fragment exists before any effect or
        // port callback looks it up through map, which throws when there is none.
        transaction.commitNow()
    }

    private fun resolveEffect(effect: MainMapViewEffect) {
        when (effect) {
            is MainMapViewEffect.OpenPoiDetail -> appNavigation.openPlaceDetail(effect.poi.identifier)
            is MainMapViewEffect.NavigateTo -> startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=${effect.destination.latitude},${effect.destination.longitude}"))
            )
            MainMapViewEffect.RouteNotLoaded -> Toast.makeText(this, R.string.map_route_not_loaded, Toast.LENGTH_LONG).show()
            is MainMapViewEffect.StartNavigation -> startNavigation(effect.mapRoute)
            // Brings back, collapsed, the route panel that startNavigation hid.
            MainMapViewEffect.NavigationClosed -> routePanel.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /** Navigation along [mapRoute] over the map, in place of the route's panel. */
    private fun startNavigation(mapRoute: MapRoute) {
        // The panel is hidden rather than collapsed, so no part of it stays over the map during
        // navigation; NavigationClosed brings it back.
        routePanel.state = BottomSheetBehavior.STATE_HIDDEN
        (supportFragmentManager.findFragmentById(R.id.main_map_navigation_host) as NavHostFragment)
            .navController.navigate(R.id.action_start_navigation)
        // The navigation engine gets only the route's points, not the MapRoute itself.
        navigationViewModel.start(mapRoute.points)
    }

    override fun onCurrentCommandSelected(poi: Landmark?) {
        // A null command leaves the camera where it is.
        poi ?: return
        // Centres and zooms the camera on the command's landmark.
        map.postOnMap { it.updateCamera(CameraPositionUpdate.ToPointZoom(LatLng(poi.latitude, poi.longitude))) }
    }

    /** The commands ahead as markers on the map, in place of those shown before. */
    override fun setActiveCommands(pois: List<Landmark>) {
        // The old markers are removed and the new ones added inside one coroutine on the
        // activity's lifecycle scope, so this work is cancelled along with the activity.
        map.postOnMap { engine ->
            lifecycleScope.launch {
                landmarkMarkers.forEach { it.remove() }
                // Each landmark is wrapped as a LandmarkOnMap to get its icon. For example, three
                // pois give three markers, and an empty list only clears the previous markers.
                landmarkMarkers = pois.map(::LandmarkOnMap).map {
                    engine.addMarker(LatLng(it.latitude, it.longitude), landmarkIcons.getClusterItemIcon(it))
                }
            }
        }
    }

    /**
     * Only the zoom is given, and it is set to ZOOMED_OUT.
     */
    override fun zoomOutMap() = map.postOnMap { it.updateCamera(CameraPositionUpdate.WithAttributes(zoom = ZOOMED_OUT)) }

    /** A flat, north-up map. */
    override fun resetCamera() = map.postOnMap { it.updateCamera(CameraPositionUpdate.WithAttributes(tilt = 0.0, bearing = 0.0)) }

    override fun openMenu() {
        binding.cumulativeMapRoot.openDrawer(GravityCompat.START)
    }

    /** The gallery: the photos full size in the bottom sheet, from the one tapped. */
    override fun openGallery(photos: List<PhotoWithDescription>, position: Int) {
        val pager = PagerBuilder().build()
        // The list is rotated so the tapped photo comes first: photos [a, b, c, d] at position 2
        // load as [c, d, a, b]. A position at or past the end leaves the order unchanged.
        pager.load(photos.map { it.photo }.let { it.drop(position) + it.take(position) })
        // Added on top of the map fragment in its container rather than replacing it, and put on
        // the back stack so Back closes the gallery.
        supportFragmentManager.beginTransaction().add(R.id.main_map_fragment_container, pager).addToBackStack(null).commit()
    }

    private companion object {
        /**
         * Given in dp; dip converts it for the default policy.
         */
        const val TOP_OFFSET = 20
        /** The town around the camera's target. */
        const val ZOOMED_OUT = 13.0
    }
}
