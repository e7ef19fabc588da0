/*
 * Tests observeLocation on Robolectric's main looper. The scope runs on Dispatchers.Main, so no
 * coroutine makes progress until idle() drains the looper, and each state the observer receives is
 * appended to states. One test grants the permission and simulates GPS fixes on the shadow
 * location manager; the other goes through the permission activity and denies. Teardown cancels
 * the scope and idles once more, for the reason given in its comment.
 */
package pl.norririo.library.coroutineLocation

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.PermissionActivity
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.treespot.commonModel.LocationRequests

@RunWith(RobolectricTestRunner::class)
class ObserveLocationTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Every LocationState passed to the observer, in order of arrival.
     */
    private val states = mutableListOf<LocationState>()

    @Before
    fun setUp() {
        TreespotApplication.application = app
        // Robolectric starts no content provider of the manifest by itself.
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
    }

    /**
     * The observers leave their session (SessionManager outlives the test) once the cancelled
     * coroutines have run on the main looper; a session left with an observer would keep serving
     * the next test's equal request from this test's location client.
     */
    @After
    fun tearDown() {
        scope.cancel()
        idle()
    }

    /**
     * Only latitude and time vary between fixes; the longitude is the same for all of them.
     */
    private fun location(latitude: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        longitude = 19.94
        this.time = time
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun deliversTheLastKnownLocationThenEachUpdate() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // This fix is simulated before observing starts, so it can only arrive as the last known
        // location; the fix at 50.07 arrives later as an update.
        locationManager.simulateLocation(location(50.06, 1000))

        // No permission helper is passed here; the permission was granted on the shadow
        // application above.
        observeLocation(scope, LocationRequests.slowLocationRequest, null) { states += it }
        idle()
        locationManager.simulateLocation(location(50.07, 2000))
        idle()

        assertEquals(listOf(50.06, 50.07), states.map { (it as LocationState.Success).location.latitude })
    }

    @Test
    fun aDeniedPermissionGivesNoPermission() {
        // Here the permission is not granted, and idle() lets the coroutine run up to the point
        // where PermissionActivity has been started.
        observeLocation(scope, LocationRequests.slowLocationRequest, SuspendPermissions(CoroutinePermissions.instance)) {
            states += it
        }
        idle()
        // The user answers the permission dialog with "deny".
        val dialog = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The result goes straight to the activity built from the intent the application last
        // started, with the fine location permission denied.
        dialog.get().onRequestPermissionsResult(
            1,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        // Destroying the activity and then idling lets the suspended request resume and the
        // observer emit its state.
        dialog.destroy()
        idle()

        // A denial yields exactly one NoPermission state and no location.
        assertEquals(listOf<LocationState>(LocationState.NoPermission), states)
    }
}
