/*
 * Robolectric tests of GoogleEngineMapFragment through a subclass that points concreteMapView at
 * R.id.map_view and exposes its route drawer. One test checks how styled segments become
 * polylines; the other checks that the camera survives the activity being recreated.
 */
package pl.norririo.componentMainMap.engineWrapper

import android.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pl.norririo.componentMainMap.R
import pl.norririo.google_engine.GoogleMapView
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.segment.StyledSegment

@RunWith(RobolectricTestRunner::class)
class GoogleEngineMapFragmentTest {

    /**
     * The subclass supplies the map view lookup and makes the drawer callable from the test.
     */
    class RouteMapFragment : GoogleEngineMapFragment() {
        override val concreteMapView: GoogleMapView
            get() = requireView().findViewById(R.id.map_view)

        fun drawRoute(segments: List<StyledSegment>) = mapRouteSegmentDrawer.draw(segments)
    }

    @Test
    fun routeDrawerDrawsStyledSegmentsAsPolylinesAndDropsUnstyledOnes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = RouteMapFragment()
        // commitNow attaches the fragment synchronously, so its view exists before drawing.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val points = listOf(LatLngAlt.create(50.06, 19.93), LatLngAlt.create(50.07, 19.94))
        // Width 5 in dp; the drawn polyline is checked in pixels.
        val red = SegmentStyle(ColorValue.fromColor(Color.RED, false), width = 5f)
        val blue = SegmentStyle(ColorValue.fromColor(Color.BLUE, false))

        // The first segment has two styles, the second has none.
        fragment.drawRoute(
            listOf(
                StyledSegment(21, MapSegment(MapSegment.Identifier("21-0"), points), listOf(red, blue)),
                StyledSegment(21, MapSegment(MapSegment.Identifier("21-1"), points))
            )
        )
        // Runs posted main-thread work so the drawing reaches the map.
        ShadowLooper.idleMainLooper()

        var googleMap: GoogleMap? = null
        // The test reads googleMap on the next line, so it relies on this callback having run
        // already; if it has not, !! throws.
        fragment.concreteMapView.postOnGoogleMap { googleMap = it }
        // single() fails unless exactly one polyline exists: the unstyled segment adds none, and
        // the two-style segment yields one, drawn in its first style, red.
        val polyline = googleMap!!.polylines.single()
        assertEquals(listOf(LatLng(50.06, 19.93), LatLng(50.07, 19.94)), polyline.points)
        assertEquals(Color.RED, polyline.color)
        // Width scales by density: 5 at density 1, 10 at density 2.
        assertEquals(5f * activity.resources.displayMetrics.density, polyline.width)
    }

    @Test
    fun theCameraStaysWhereItWasWhenTheScreenIsMadeAgain() {
        // The controller is kept so the activity can be recreated later.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, RouteMapFragment()).commitNow()
        // The fragment is looked up again on each call because recreate replaces it with a new
        // instance.
        fun googleMap(): GoogleMap {
            ShadowLooper.idleMainLooper()
            var googleMap: GoogleMap? = null
            (controller.get().supportFragmentManager.fragments.single() as RouteMapFragment).concreteMapView.postOnGoogleMap { googleMap = it }
            return googleMap!!
        }
        // Target, zoom 14, tilt 0, bearing 30.
        val camera = CameraPosition(LatLng(50.06, 19.93), 14f, 0f, 30f)
        googleMap().moveCamera(CameraUpdateFactory.newCameraPosition(camera))

        // Destroys and rebuilds the activity; the whole CameraPosition is compared, so target,
        // zoom, tilt and bearing must all come back.
        controller.recreate()
        assertEquals(camera, googleMap().cameraPosition)
    }
}
