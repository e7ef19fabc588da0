/*
 * Hosts a map view supplied by a subclass, forwards the fragment's lifecycle callbacks to it, and
 * loads the map once the fragment's view exists. The map engine reaches subclasses through
 * prepareMap, which runs from postOnMap rather than directly after loadMapAsync. The same
 * concreteMapView is shared by the lifecycle forwards, mapView and the three segment drawers,
 * which draw route polylines and two tile overlay layers.
 */
package pl.norririo.componentMainMap.engineWrapper

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import pl.norririo.android_map_engine.android.AndroidMapView
import pl.norririo.componentMainMap.R
import pl.norririo.componentMainMap.engineWrapper.segmentDrawer.PolylineStyledSegmentDrawer
import pl.norririo.componentMainMap.engineWrapper.segmentDrawer.StyledSegmentDrawer
import pl.norririo.componentMainMap.engineWrapper.segmentDrawer.TileStyledSegmentDrawer
import pl.norririo.google_engine.GoogleMapView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.map_engine.engine.MapEngine

abstract class GoogleEngineMapFragment(@LayoutRes mapFragmentLayout: Int = R.layout.fragment_main_map) :
    Fragment(mapFragmentLayout) {

    /**
     * Every lifecycle forward and every drawer below targets whatever this returns.
     */
    abstract val concreteMapView: GoogleMapView

    val mapView: AndroidMapView by lazyFragment {
        concreteMapView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view receives the saved state through onCreate before the map is loaded, so that
        // state is in place when loading starts.
        concreteMapView.apply {
            onCreate(savedInstanceState)
            loadMapAsync()
            postOnMap {
                prepareMap(it)
            }
        }
    }

    /**
     * Hook for subclasses; the default does nothing with the engine.
     */
    open fun prepareMap(mapEngine: MapEngine<Bitmap>) = Unit
    /**
     * Start and resume reach the map view before super, and stop and pause do the same.
     */
    override fun onStart() {
        concreteMapView.onStart()
        super.onStart()
    }

    override fun onStop() {
        concreteMapView.onStop()
        super.onStop()
    }

    override fun onResume() {
        concreteMapView.onResume()
        super.onResume()
    }

    override fun onPause() {
        concreteMapView.onPause()
        super.onPause()
    }

    /**
     * The map view keeps its camera in the fragment's state, which onViewCreated hands back to it;
     * a fragment whose view is gone has no map to keep.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view != null) concreteMapView.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        concreteMapView.onLowMemory()
    }

    /**
     * The map view is destroyed with the fragment's view, not the fragment, matching onViewCreated
     * where it is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        concreteMapView.onDestroy()
    }

    /**
     * Route segments are drawn as polylines, while selected trips and the network trail are tile
     * overlays. With zIndex 8 over 7, Google Maps draws selected trips above the network trail.
     */
    protected open val mapRouteSegmentDrawer: StyledSegmentDrawer<*> by lazyFragment {
        PolylineStyledSegmentDrawer(concreteMapView)
    }
    protected open val selectedTripsSegmentDrawer: StyledSegmentDrawer<*> by lazyFragment {
        TileStyledSegmentDrawer(concreteMapView, 8f)
    }
    open val networkTrailSegmentDrawer: StyledSegmentDrawer<*> by lazyFragment {
        TileStyledSegmentDrawer(concreteMapView, 7f)
    }
}
