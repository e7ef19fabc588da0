package pl.norririo.componentMainMap.features.map.userLocation

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.google.android.gms.maps.GoogleMap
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
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.google_engine.GoogleMapView
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.coroutinePermission.PermissionActivity
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.treespot.commonMap.R

@RunWith(RobolectricTestRunner::class)
class UserLocationHandlerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager by lazy { shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager) }
    private val mapView = GoogleMapView(app, null).apply {
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 400)
    }
    private val viewModel = UserLocationViewModel()

    @Before
    fun setUp() {
        TreespotApplication.application = app
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
        mapView.loadMapAsync()
        UserLocationHandler(mapView, app, viewModel).start(viewModel)
        ShadowLooper.idleMainLooper()
    }

    private fun googleMap(): GoogleMap {
        var googleMap: GoogleMap? = null
        mapView.postOnGoogleMap { googleMap = it }
        return googleMap!!
    }

    private fun location(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    }

    @Test
    fun aFixShowsTheUserAndTheMapFollowsItUntilReset() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        locationManager.simulateLocation(location(50.06, 19.94))

        viewModel.onUserLocationButtonClicked(directionUp = false)
        ShadowLooper.idleMainLooper()
        assertTrue(googleMap().isMyLocationEnabled)
        assertEquals(50.06, googleMap().cameraPosition.target.latitude, 1e-9)
        assertEquals(UserLocationButtonState.FOLLOW_LOCATION, viewModel.userLocationState)

        locationManager.simulateLocation(location(50.07, 19.95))
        ShadowLooper.idleMainLooper()
        assertEquals(50.07, googleMap().cameraPosition.target.latitude, 1e-9)

        viewModel.resetToDefaultState()
        ShadowLooper.idleMainLooper()
        assertEquals(UserLocationButtonState.IDLE, viewModel.userLocationState)
        locationManager.simulateLocation(location(50.08, 19.96))
        ShadowLooper.idleMainLooper()
        assertEquals(50.07, googleMap().cameraPosition.target.latitude, 1e-9)
    }

    @Test
    fun noPermissionOrLocationOffGivesItsToast() {
        viewModel.onUserLocationButtonClicked(directionUp = false)
        ShadowLooper.idleMainLooper()
        // The user denies the permission.
        val dialog = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        dialog.get().onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_DENIED))
        dialog.destroy()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.location_permission_denied), ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        viewModel.onUserLocationButtonClicked(directionUp = false)
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.location_disabled), ShadowToast.getTextOfLatestToast())
        assertEquals(UserLocationButtonState.IDLE, viewModel.userLocationState)
    }
}
