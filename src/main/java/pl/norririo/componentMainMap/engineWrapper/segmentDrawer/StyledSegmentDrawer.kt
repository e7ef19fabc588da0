/*
 * Base for drawers that render a list of styled segments on the given map view; both drawers here
 * treat null as a request to clear.
 */
package pl.norririo.componentMainMap.engineWrapper.segmentDrawer

import pl.norririo.android_map_engine.android.AndroidMapView
import pl.norririo.treespot.guideCommon.segment.StyledSegment

abstract class StyledSegmentDrawer<MapView : AndroidMapView>(protected val mapView: MapView) {
    abstract fun draw(segments: List<StyledSegment>?)
}
