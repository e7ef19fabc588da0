/*
 * Draws styled segments as map polylines and replaces the previous set on each call. lastSegments
 * and lastPolylines carry state between calls, and both are updated only inside the postOnMap
 * block. A null list clears everything, and a list equal to the last one drawn is skipped.
 */
package pl.norririo.componentMainMap.engineWrapper.segmentDrawer

import android.graphics.Bitmap

import pl.norririo.android_map_engine.android.AndroidMapView
import pl.norririo.map_engine.engine.MapEngine
import pl.norririo.map_engine.polyline.Polyline
import pl.norririo.map_engine.polyline.PolylineOptions
import pl.norririo.treespot.guideCommon.segment.StyledSegment

class PolylineStyledSegmentDrawer(mapView: AndroidMapView) : StyledSegmentDrawer<AndroidMapView>(mapView) {

    private var lastSegments = emptyList<StyledSegment>()
    private var lastPolylines = emptyList<Polyline>()
    override fun draw(segments: List<StyledSegment>?) {
        if (segments == null) return clear()
        // lastSegments is assigned only once the posted block runs, so two draws made before the
        // map is ready both pass this check.
        if (segments == lastSegments) return

        // Segments with no styles are dropped because styles.first() below would throw on them.
        // Only the first style's width and colour are used.
        val notEmptySegments = segments.filter{ it.styles.isNotEmpty()}
        mapView.postOnMap { engine: MapEngine<Bitmap> ->
            lastPolylines.forEach { engine.removePolyline(it) }


            val options = notEmptySegments.map { segment ->
                PolylineOptions().apply {
                    addPoints(segment.points)
                    setWidth(segment.styles.first().width)
                    setColor(segment.styles.first().color.firstColor)
                    setId(segment.identifier.rawValue)
                }

            }

            // These polylines are kept so the next draw or clear can remove them.
            lastPolylines = options
                .map(engine::addPolyline)

            lastSegments = notEmptySegments
        }
    }

    // Posted like draw, so it also takes off the polylines of a draw still waiting for the map.
    private fun clear() = mapView.postOnMap {
        lastPolylines.forEach {
            it.remove()
        }
        lastPolylines = emptyList()
        lastSegments = emptyList()
    }
}
