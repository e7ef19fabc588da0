/*
 * Wraps a full-size MapView. loadMapAsync builds the engine from the loaded map, and every request
 * goes through runWithEngine, which runs it at once or queues it.
 */
package pl.norririo.google_engine

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

import pl.norririo.android_map_engine.android.AndroidMapView
import pl.norririo.map_engine.engine.MapEngine

/**
 * A Google MapView with its engine. Blocks posted before the map loads wait for it, in order;
 * the owner forwards its lifecycle.
 */
class GoogleMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), AndroidMapView {

    private val mapView = MapView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private var engine: GoogleMapEngine? = null
    /**
     * Filled only while engine is null; emptied by the map callback or onDestroy.
     */
    private val pending = mutableListOf<(GoogleMapEngine) -> Unit>()

    fun loadMapAsync() {
        mapView.getMapAsync { googleMap ->
            val loaded = GoogleMapEngine(googleMap, resources.displayMetrics.density)
            engine = loaded
            // The engine is set before the queue drains, and the queue is copied and cleared
            // first. A block that posts another therefore runs it at once, and no block runs
            // twice.
            pending.toList().also { pending.clear() }.forEach { it(loaded) }
        }
    }

    override fun postOnMap(block: (MapEngine<Bitmap>) -> Unit) = runWithEngine(block)

    fun postOnGoogleMap(block: (GoogleMap) -> Unit) = runWithEngine { block(it.googleMap) }

    private fun runWithEngine(block: (GoogleMapEngine) -> Unit) {
        // let returns Unit when the engine is there, so a block is queued only while engine is
        // null, including after onDestroy.
        engine?.let(block) ?: pending.add(block)
    }

    fun onCreate(savedInstanceState: Bundle?) = mapView.onCreate(savedInstanceState)
    fun onSaveInstanceState(outState: Bundle) = mapView.onSaveInstanceState(outState)
    fun onStart() = mapView.onStart()
    fun onResume() = mapView.onResume()
    fun onPause() = mapView.onPause()
    fun onStop() = mapView.onStop()
    fun onLowMemory() = mapView.onLowMemory()

    /**
     * Blocks still waiting are dropped with the map.
     */
    fun onDestroy() {
        mapView.onDestroy()
        engine = null
        pending.clear()
    }
}
