/*
 * Drives the Google map engine inside a Robolectric map view laid out at 400 by 400 pixels.
 * engine() obtains the engine through postOnMap and loadMapAsync. The tests then check that camera
 * updates keep the parts they do not set, and that only touch drags reach the move-gesture
 * listener.
 */
package pl.norririo.google_engine

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.map_engine.engine.MapEngine
import pl.norririo.map_engine.engine.addOnMoveGestureListener

@RunWith(RobolectricTestRunner::class)
class GoogleMapEngineTest {

    /**
     * The view is measured and laid out at a fixed size so the map has a viewport for camera moves
     * and touch gestures.
     */
    private val mapView = GoogleMapView(RuntimeEnvironment.getApplication(), null).apply {
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 400)
    }

    private fun engine(): MapEngine<Bitmap> {
        var engine: MapEngine<Bitmap>? = null
        mapView.postOnMap { engine = it }
        // The callback registered through postOnMap must not run before the map has loaded; it
        // fires only after loadMapAsync and the main looper have run.
        assertEquals(null, engine)
        mapView.loadMapAsync()
        ShadowLooper.idleMainLooper()
        return engine!!
    }

    @Test
    fun cameraUpdatesKeepWhatTheyLeaveOut() {
        val engine = engine() as GoogleMapEngine
        engine.updateCamera(CameraPositionUpdate.ToPointZoom(LatLngAlt.create(50.0, 20.0), bearing = 90.0, tilt = 30.0))
        // The second update sets only tilt and bearing, so the target latitude from the first
        // update survives; zoom is expected at 16 after both.
        engine.updateCamera(CameraPositionUpdate.WithAttributes(true, null, tilt = 0.0, bearing = 0.0))

        val camera = engine.googleMap.cameraPosition
        assertEquals(50.0, camera.target.latitude, 1e-9)
        assertEquals(16f, camera.zoom)
        assertEquals(0f, camera.bearing)
        assertEquals(0f, camera.tilt)
    }

    @Test
    fun moveGestureListenerHearsDragsOnly() {
        val engine = engine()
        var gestures = 0
        engine.addOnMoveGestureListener { gestures++ }
        // A camera move made in code is not a gesture, so the count stays 0.
        engine.updateCamera(CameraPositionUpdate.ToPointZoom(LatLngAlt.create(50.0, 20.0)))
        assertEquals(0, gestures)

        val start = (engine as GoogleMapEngine).googleMap.cameraPosition.target
        val time = SystemClock.uptimeMillis()
        // A press at (100, 100), followed 10 ms later by a move to (160, 120), is a 60 by 20 pixel
        // drag, which should count once and shift the camera target.
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 160f, 120f, 0))
        assertEquals(1, gestures)
        assertNotEquals(start, engine.googleMap.cameraPosition.target)
    }
}
