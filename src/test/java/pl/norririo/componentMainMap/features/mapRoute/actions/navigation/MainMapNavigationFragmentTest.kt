package pl.norririo.componentMainMap.features.mapRoute.actions.navigation

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import java.util.concurrent.TimeUnit
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.norririo.componentMainMap.R
import pl.norririo.componentMainMap.classesToBePlacedSomewhereElseThanApp.paddings.MainMapPaddings
import pl.norririo.componentMainMap.classesToBePlacedSomewhereElseThanApp.paddings.MainMapPaddingsHolder
import pl.norririo.componentMainMap.features.mapRoute.actions.navigation.foregroundService.NavigationService
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationViewLibrary.NavigationPort
import pl.norririo.library.navigationViewLibrary.NavigationViewModel

@RunWith(RobolectricTestRunner::class)
class MainMapNavigationFragmentTest {

    class MapActivity : FragmentActivity(), NavigationPort, MainMapPaddingsHolder {
        override val paddings = MainMapPaddings()
        var shownCommands: List<Landmark> = emptyList()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun onCurrentCommandSelected(poi: Landmark?) = Unit
        override fun setActiveCommands(pois: List<Landmark>) {
            shownCommands = pois
        }
        override fun zoomOutMap() = Unit
        override fun resetCamera() = Unit
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager by lazy { shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager) }
    private var time = 1_000L

    // North 111 m, west 71 m (a left turn), north 111 m again (a right turn).
    private val route = listOf(
        LatLngAlt.create(50.0600, 19.9400),
        LatLngAlt.create(50.0610, 19.9400),
        LatLngAlt.create(50.0610, 19.9390),
        LatLngAlt.create(50.0620, 19.9390)
    )

    @Before
    fun setUp() {
        TreespotApplication.application = app
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun fixAt(latitude: Double, longitude: Double) {
        // The location manager drops fixes that come sooner than the request's interval.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        time += 10_000
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.time = time
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        idle()
    }

    // Long enough for a frame, so that the pager lays its page out.
    private fun idle() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    @Test
    fun navigationFollowsTheFixesAlongTheRouteToItsEnd() {
        val activity = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        val fragment = MainMapNavigationFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = activity.getViewModel<NavigationViewModel>()
        val view = fragment.requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        fun distanceToEnd() = viewModel.viewStateData.value!!.distanceToFinish!!.inMeters

        fixAt(50.0600, 19.9400)
        viewModel.start(route, NavigationTypes.walk)
        idle()
        assertEquals(NavigationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.navigation_layout).visibility)
        assertEquals(293.0, distanceToEnd(), 2.0)
        assertEquals(app.getString(R.string.navigation_turn_left), text(R.id.next_command))
        assertEquals(Landmark.TurnType.LEFT, (activity.shownCommands.first() as Landmark.Turn).turnType)

        fixAt(50.0605, 19.9401)
        assertEquals(238.0, distanceToEnd(), 2.0)

        fixAt(50.0700, 19.9400)
        assertEquals(app.getString(R.string.you_are_out_of_route), text(R.id.info_text))
        assertEquals(238.0, distanceToEnd(), 2.0)

        fixAt(50.0610, 19.9395)
        assertEquals(app.getString(R.string.navigation_turn_right), text(R.id.next_command))
        assertFalse(viewModel.viewStateData.value!!.isError)
        view.findViewById<View>(R.id.sound).performClick()
        assertEquals(false, viewModel.soundEnabledLiveData.value)
        view.findViewById<View>(R.id.sound).performClick()
        assertEquals(true, viewModel.soundEnabledLiveData.value)
        view.findViewById<View>(R.id.hide_top_panel).performClick()
        assertEquals(false, viewModel.panelStateLiveData.value)
        assertEquals(View.GONE, view.findViewById<View>(R.id.commands_pager).visibility)

        fixAt(50.0620, 19.9390)
        assertTrue(viewModel.viewStateData.value!!.isFinished)
        assertEquals(app.getString(R.string.end_of_the_route), text(R.id.info_text))
    }
}
