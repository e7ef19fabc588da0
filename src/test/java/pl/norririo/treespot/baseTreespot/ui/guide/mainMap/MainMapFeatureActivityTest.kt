/*
 * Tests MainMapFeatureActivity on the sample data, which updateFromApi loads from an ApiStandIn
 * before each test. Each test builds the activity from an entry point's bundle: a map policy, a
 * route loader, or extras taken from an intent that the app's own navigation recorded. Loading
 * runs on database threads, so tests idle the main looper until the GoogleMap has tile overlays or
 * polylines, then check those, its markers and the route panel's binding. The navigation tests
 * grant location, feed GPS fixes with advancing timestamps and follow the navigation fragment,
 * NavigationService and the bottom sheet.
 */
package pl.norririo.treespot.baseTreespot.ui.guide.mainMap

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.core.content.contentValuesOf
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileProvider
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import pl.norririo.componentMainMap.features.map.MainMapFragment
import pl.norririo.componentMainMap.features.mapRoute.MapRouteDetailFragment
import pl.norririo.componentMainMap.features.mapRoute.actions.navigation.MainMapNavigationFragment
import pl.norririo.componentMainMap.features.mapRoute.actions.navigation.foregroundService.NavigationService
import pl.norririo.componentMainMap.features.mapRoute.loader.TreespotTripMapRouteLoader
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRoutePoint
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.stubs.api.ApiStandIn
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.navigation.AppActivity
import pl.norririo.treespot.baseTreespot.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.baseTreespot.service.BackgroundTaskServiceTest
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import routing.core.type.RouteType

@RunWith(RobolectricTestRunner::class)
class MainMapFeatureActivityTest {

    /**
     * A new server for each test instance, stopped in stopStandIn.
     */
    private val standIn = ApiStandIn(File("data/sample")).start()

    @Before
    fun loadSample() {
        TreespotApplication.application = RuntimeEnvironment.getApplication()
        System.setProperty("treespot.apiUrl", standIn.url)
        BackgroundTaskServiceTest.updateFromApi()
    }

    @After
    fun stopStandIn() {
        standIn.stop()
        System.clearProperty("treespot.apiUrl")
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is returned so
     * that tests can recreate or destroy the screen.
     */
    private fun screen(extras: Bundle) = Robolectric.buildActivity(
        MainMapFeatureActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainMapFeatureActivity::class.java).putExtras(extras)
    ).setup()

    private fun launch(extras: Bundle) = screen(extras).get()

    private fun googleMap(activity: MainMapFeatureActivity): GoogleMap {
        // The !! relies on postOnGoogleMap having run the callback before it returns; if it has
        // not, this throws a NullPointerException.
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.main_map_fragment_container) as MainMapFragment)
            .concreteMapView.postOnGoogleMap { map = it }
        return map!!
    }

    /** Runs the main looper until [done] holds: the loading runs on the database's threads. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        // Up to 10 s: each round runs the main looper's pending tasks and sleeps 20 ms for
        // background threads. A timeout raises nothing here, and the assertions that follow catch
        // it.
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // One more idle runs whatever the last completed work posted to the main thread.
        ShadowLooper.idleMainLooper()
    }

    /** The Web Mercator tile at [zoom] that holds [point]. */
    private fun TileProvider.tileAt(point: LatLng, zoom: Int) = (1 shl zoom).let { tiles ->
        val y = sin(Math.toRadians(point.latitude)).let { 0.5 - ln((1 + it) / (1 - it)) / (4 * PI) }
        getTile(((point.longitude + 180) / 360 * tiles).toInt(), (y * tiles).toInt(), zoom)
    }

    @Test
    fun openMapDrawsTheDefaultPolicysPlacesEventsAndTrips() {
        val activity = launch(MainMapFeatureEntryPoint.WithPolicy(CumulativeMapPolicy.createDefault(0)).getBundle())
        // The items are expected on the tile overlay with zIndex 8, and the wait ends once that
        // overlay exists.
        idleUntil { googleMap(activity).tileOverlays.any { it.zIndex == 8f } }

        val items = googleMap(activity).tileOverlays.single { it.zIndex == 8f }.tileProvider
        // The sample's places, the events' place (Market Square, Town Museum) and the trips' ends.
        val drawn = listOf(
            LatLng(50.0617, 19.9373), LatLng(50.0541, 19.9354), LatLng(50.053, 19.94), LatLng(50.058, 19.942)
        )
        // Each listed point must fall on a zoom-17 tile that has content, while a point away from
        // the sample gets NO_TILE.
        drawn.forEach { assertNotSame(TileProvider.NO_TILE, items.tileAt(it, 17)) }
        assertSame(TileProvider.NO_TILE, items.tileAt(LatLng(50.2, 19.5), 17))
    }

    @Test
    fun tripShowsItsRouteAsPolylinesAndItsPanel() {
        val activity = launch(
            MainMapFeatureEntryPoint.WithMapRouteLoader(TreespotTripMapRouteLoader(ItemId(21)), CumulativeMapAnimatePolicy.None).getBundle()
        )
        idleUntil { googleMap(activity).polylines.isNotEmpty() }

        // Trip 21 draws one polyline with the five points of its trace.
        assertEquals(5, googleMap(activity).polylines.single().points.size)
        val panel = (activity.supportFragmentManager.findFragmentById(R.id.bottom_sheet) as MapRouteDetailFragment).binding
        assertEquals("Town trip", panel.routeName.text.toString())
        assertEquals("2 km 400 m", panel.lengthValue.text.toString())
        assertEquals("60 min", panel.durationValue.text.toString())
        // From the trace's altitudes 219, 221, 220, 225, 228.
        assertEquals("10 m", panel.ascentValue.text.toString())
        // The only drop is 221 to 220, which gives 1 m. The rises 219→221, 220→225 and 225→228 add
        // up to 10 m.
        assertEquals("1 m", panel.descentValue.text.toString())
        assertEquals(5, panel.elevationChartView.data.getDataSetByIndex(0).entryCount)
    }

    private fun panel(activity: MainMapFeatureActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.bottom_sheet) as MapRouteDetailFragment).binding

    @Test
    fun savedRouteOpensByItsUuid() {
        TreespotDatabaseManager.database.apply {
            // Writes a saved route with uuid a-1 and two ordered points straight into the
            // database; the map has to find them by that uuid.
            insert("saved_route", null, contentValuesOf("uuid" to "a-1", "name" to "My walk", "description" to "", "length" to 1234.0, "duration" to 600.0))
            listOf(50.0 to 219.0, 50.01 to 225.0).forEachIndexed { index, (latitude, altitude) ->
                insert("saved_route_point", null, contentValuesOf("uuid" to "a-1", "position" to index, "latitude" to latitude, "longitude" to 19.9, "altitude" to altitude))
            }
        }
        // As a screen of the app opens it.
        val screen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The navigation started from a plain activity is recorded by Robolectric, and the
        // recorded intent's extras then launch the map.
        OutsideActivityAppNav(screen) {}.openSavedTripDetail("a-1")
        val activity = launch(shadowOf(screen).nextStartedActivity.extras!!)
        idleUntil { googleMap(activity).polylines.isNotEmpty() }

        assertEquals("My walk", panel(activity).routeName.text.toString())
        assertEquals("1 km 234 m", panel(activity).lengthValue.text.toString())
        // Length 1234.0 shows as 1 km 234 m, and the ascent is the single rise from 219 to 225.
        assertEquals("6 m", panel(activity).ascentValue.text.toString())
    }

    @Test
    fun foundRouteJoinsTheGivenPointsInOrder() {
        val points = listOf(LatLng(50.0617, 19.9373), LatLng(50.0541, 19.9354), LatLng(50.053, 19.94))
        val specification = FindRouteSpecification(points.mapIndexed { i, p -> FindRoutePoint(p, Text.String("P$i")) })
        val application = RuntimeEnvironment.getApplication()
        // Through the app's graph: its feature_map destination starts the map with the loader.
        OutsideActivityAppNav(application) {}.findRouteFor(RouteType.FOOT, specification)
        // AppActivity is built from the intent that findRouteFor recorded. Its graph then starts
        // the map activity, whose recorded intent is checked and launched next.
        Robolectric.buildActivity(AppActivity::class.java, shadowOf(application).nextStartedActivity).setup()
        val mapIntent = shadowOf(application).nextStartedActivity
        assertEquals(MainMapFeatureActivity::class.java.name, mapIntent.component?.className)
        val activity = launch(mapIntent.extras!!)
        idleUntil { googleMap(activity).polylines.isNotEmpty() }

        val line = googleMap(activity).polylines.single().points
        assertEquals(points.map { it.latitude to it.longitude }, line.map { it.latitude to it.longitude })
        // The expected length is the sum of distanceToPoint over consecutive pairs, formatted the
        // same way as the panel's value. The name joins the point labels with " – ".
        val length = points.zipWithNext { a, b -> a.distanceToPoint(b) }.reduce { a, b -> a + b }
        assertEquals(length.toStringKmMetres(), panel(activity).lengthValue.text.toString())
        assertEquals("P0 – P1 – P2", panel(activity).routeName.text.toString())
    }

    @Test
    fun poiIsSelectedByTheFirstTapAndOpenedByTheSecond() {
        val activity = launch(
            MainMapFeatureEntryPoint.WithMapRouteLoader(TreespotTripMapRouteLoader(ItemId(21))).getBundle()
        )
        idleUntil { googleMap(activity).polylines.isNotEmpty() }
        val panel = (activity.supportFragmentManager.findFragmentById(R.id.bottom_sheet) as MapRouteDetailFragment).binding
        val townMuseum = panel.poiList.getChildAt(1)

        townMuseum.performClick()
        idleUntil { townMuseum.isSelected }
        assertEquals(true, townMuseum.isSelected)
        // The first tap only selects the entry and starts no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        townMuseum.performClick()
        // peek leaves the intent queued, so the next line can still take and check it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(AppActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * The fix timestamp starts at 1000 ms and goes up by 10 s with every fix.
     */
    private var time = 1_000L

    private fun fixAt(latitude: Double, longitude: Double) {
        // The location manager drops fixes that come sooner than the request's interval.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        // Each fix's time is 10 s later than the last, matching the 10 s the looper has just moved
        // the clock forward.
        time += 10_000
        val locationManager = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.time = time
            // Taken from the shadowed clock after it has been advanced.
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
    }

    // Long enough for a frame, so that the pager lays its page out.
    private fun idle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    /** Trip 21 on the map, the user at its start, its Navigate action taken. */
    private fun navigatingTrip21(): ActivityController<MainMapFeatureActivity> {
        val application = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
        // The init provider and both location permissions are set up before the screen is built,
        // so it can receive the fixes.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val screen = screen(MainMapFeatureEntryPoint.WithMapRouteLoader(TreespotTripMapRouteLoader(ItemId(21))).getBundle())
        idleUntil { googleMap(screen.get()).polylines.isNotEmpty() }
        // The first fix puts the user at the start of the trace.
        fixAt(50.0617, 19.9373)
        // The action row must hold exactly one chip with the Navigate text; single throws when
        // there is none or more than one.
        panel(screen.get()).actionContainer.children.map { it as Chip }
            .single { it.text == application.getString(R.string.navigate) }.performClick()
        idle()
        return screen
    }

    @Test
    fun navigationAlongTheTripFollowsTheFixesToItsEndAndBackClosesIt() {
        val application = RuntimeEnvironment.getApplication()
        val screen = navigatingTrip21()
        val activity = screen.get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_map_navigation_host) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainMapNavigationFragment)
        // Starting navigation hides the route panel's sheet and starts NavigationService.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottom_sheet)).state)
        assertEquals(NavigationService::class.java.name, shadowOf(application).nextStartedService.component!!.className)
        assertEquals("1 km 41 m", text(R.id.distance_to_end))
        // The trace's one turn, at its third point, marked on the map.
        assertEquals(application.getString(R.string.navigation_turn_left), text(R.id.next_command))
        assertEquals(listOf(50.06 to 19.933), googleMap(activity).markers.map { it.position.latitude to it.position.longitude })

        fixAt(50.061, 19.935)
        // Moving along the trace cuts the distance to the end from 1 km 41 m to 860 m.
        assertEquals("860 m", text(R.id.distance_to_end))
        fixAt(50.07, 19.94)
        // A fix away from the trace shows the out-of-route message.
        assertEquals(application.getString(R.string.you_are_out_of_route), text(R.id.info_text))
        activity.findViewById<View>(R.id.sound).performClick()
        // The sound button switches the sound off in NavigationViewModel.
        assertEquals(false, activity.getViewModel<NavigationViewModel>().soundEnabledLiveData.value)
        activity.findViewById<View>(R.id.hide_top_panel).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.commands_pager).visibility)
        fixAt(50.0541, 19.9354)
        // A fix at the trace's end shows the end message and removes the turn marker.
        assertEquals(application.getString(R.string.end_of_the_route), text(R.id.info_text))
        assertEquals(emptyList<Any>(), googleMap(activity).markers)

        // Going back ends navigation: the service is stopped, the host returns to
        // mainMapNoNavigation and the sheet collapses.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(NavigationService::class.java.name, shadowOf(application).nextStoppedService.component!!.className)
        assertEquals(R.id.mainMapNoNavigation, host.navController.currentDestination!!.id)
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottom_sheet)).state)
        // The location sessions outlive a test: the screen's view models end theirs with it.
        screen.destroy()
    }

    @Test
    fun navigationMadeAgainWithTheScreenStartsItsServiceAgain() {
        val application = RuntimeEnvironment.getApplication()
        val screen = navigatingTrip21()
        assertEquals(NavigationService::class.java.name, shadowOf(application).nextStartedService.component!!.className)

        // A rotation: the screen is made again while navigating.
        screen.recreate()
        idle()
        // Recreating the screen records both a stop and a new start of NavigationService.
        assertEquals(NavigationService::class.java.name, shadowOf(application).nextStoppedService.component!!.className)
        assertEquals(NavigationService::class.java.name, shadowOf(application).nextStartedService.component!!.className)
        screen.destroy()
    }
}
