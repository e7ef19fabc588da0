/*
 * Drives the main map's location button through MainMapFeatureActivity, using simulated fixes,
 * touch events and the permission activity. The first test covers showing the user's location,
 * following it, rotating to the bearing and stopping after a pan. The second covers the toasts for
 * a denied permission and for disabled providers.
 */
package pl.norririo.componentMainMap.features.map.userLocation

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import com.google.android.gms.maps.GoogleMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import pl.norririo.componentMainMap.R
import pl.norririo.componentMainMap.features.map.MainMapFragment
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.coroutinePermission.PermissionActivity
import pl.norririo.treespot.baseTreespot.ui.guide.mainMap.MainMapFeatureActivity
import pl.norririo.treespot.baseTreespot.ui.guide.mainMap.MainMapFeatureEntryPoint
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

/** The main map's user-location button, through the map activity as the app opens it. */
@RunWith(RobolectricTestRunner::class)
class UserLocationHandlerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the shadow is taken only when a test first uses it.
     */
    private val locationManager by lazy { shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager) }
    private lateinit var map: MainMapFragment
    private lateinit var screen: org.robolectric.android.controller.ActivityController<MainMapFeatureActivity>

    @Before
    fun setUp() {
        // Set before the activity is built, so code reaching for TreespotApplication.application
        // finds it.
        TreespotApplication.application = app
        // Sets the location content provider up, as app startup would.
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
        val extras = MainMapFeatureEntryPoint.WithPolicy(CumulativeMapPolicy.createDefault(0)).getBundle()
        screen = Robolectric.buildActivity(
            MainMapFeatureActivity::class.java, Intent(app, MainMapFeatureActivity::class.java).putExtras(extras)
        ).setup()
        // The fragment is found by the container id the activity puts it in.
        map = screen.get().supportFragmentManager.findFragmentById(
            pl.norririo.treespot.baseTreespot.R.id.main_map_fragment_container
        ) as MainMapFragment
        ShadowLooper.idleMainLooper()
    }

    /** Ends the screen, so its location session doesn't outlive the test. */
    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
    }

    /**
     * No idling here; callers idle before reading.
     */
    private fun googleMap(): GoogleMap {
        var googleMap: GoogleMap? = null
        map.concreteMapView.postOnGoogleMap { googleMap = it }
        return googleMap!!
    }

    private fun clickButton() {
        map.requireView().findViewById<android.view.View>(R.id.user_location_button).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Every fix keeps longitude 19.94 and varies only latitude and bearing, which the pan check
     * relies on.
     */
    private fun fix(latitude: Double, bearing: Float? = null) {
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            longitude = 19.94
            bearing?.let { this.bearing = it }
            time = System.currentTimeMillis()
        })
        ShadowLooper.idleMainLooper()
    }

    /**
     * A 50 px horizontal drag from x 100 to x 150 at y 100, sent to the map's first child.
     */
    private fun drag() {
        val view = map.concreteMapView.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_UP to 150f).forEach { (action, x) ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100f, 0))
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theButtonShowsTheUserFollowsTurnsAndAPanStopsFollowing() {
        // Both permissions are granted before any fix, so the click finds a location at once.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        fix(50.06)

        clickButton()
        assertTrue(googleMap().isMyLocationEnabled)
        // The first click centres the camera on the last fix, 50.06.
        assertEquals(50.06, googleMap().cameraPosition.target.latitude, 1e-9)
        fix(50.07, bearing = 90f)
        // While following, the camera moves to the new fix, 50.07.
        assertEquals(50.07, googleMap().cameraPosition.target.latitude, 1e-9)

        // A second click while following turns the map to the direction of travel.
        clickButton()
        // The bearing comes from the 90° fix given before.
        assertEquals(90f, googleMap().cameraPosition.bearing, 1e-3f)

        drag()
        val panned = googleMap().cameraPosition.target.longitude
        fix(50.08)
        // Fixes keep longitude 19.94, so a camera still at the panned longitude shows the new fix
        // was not followed.
        assertEquals(panned, googleMap().cameraPosition.target.longitude, 1e-9)
    }

    @Test
    fun noPermissionOrLocationOffGivesItsToast() {
        // Without a permission, the click starts the permission activity picked up below.
        clickButton()
        // The user denies the permission.
        val dialog = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        dialog.get().onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        // Destroying the dialog and idling lets the denial reach the handler that shows the toast.
        dialog.destroy()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(pl.norririo.treespot.commonMap.R.string.location_permission_denied), ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // With permission granted but GPS and network providers both off, the click shows the
        // location-disabled toast.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        clickButton()
        assertEquals(app.getString(pl.norririo.treespot.commonMap.R.string.location_disabled), ShadowToast.getTextOfLatestToast())
    }
}
