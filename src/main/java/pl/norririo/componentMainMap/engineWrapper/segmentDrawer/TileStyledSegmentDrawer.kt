/*
 * Renders segments as a Google Maps tile overlay whose tiles come from RouterTileProvider. Each
 * segment id is mapped to its styles, with a black normal line as the fallback. Each new list adds
 * a new overlay at the given zIndex and then removes the old one, while null removes the overlay
 * entirely.
 */
package pl.norririo.componentMainMap.engineWrapper.segmentDrawer

import android.graphics.Color

import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

import pl.norririo.framework.core_treespot_framework.router.style.RouterStylist
import pl.norririo.framework.core_treespot_framework.router.tile.RouterTileProvider
import pl.norririo.google_engine.GoogleMapView
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.router.segment.LineType
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.segment.StyledSegment

class TileStyledSegmentDrawer(mapView: GoogleMapView, private val zIndex: Float) :
    StyledSegmentDrawer<GoogleMapView>(mapView) {

    private var segmentsOverlay: TileOverlay? = null

    private var lastSegments = emptyList<StyledSegment>()

    override fun draw(segments: List<StyledSegment>?) {
        if (segments == null) return clear()
        if (segments == lastSegments) return
        // Unlike the polyline drawer, this is set before posting, so repeating the same list
        // before the map is ready is skipped.
        lastSegments = segments
        val defaultStyle = SegmentStyle(
            ColorValue.fromColor(Color.BLACK, false),
            lineType = LineType.NORMAL
        )

        // associateBy keeps the last segment for a repeated id, so earlier duplicates lose their
        // styles here.
        val lineStyleMap = segments.associateBy { it.id }.mapValues {
            it.value.styles
        }

        val stylist: RouterStylist = RouterStylist.PredefinedStylist(routeStyles = lineStyleMap, fallbackLineStyle = defaultStyle)
        val provider = RouterTileProvider(segments = segments, stylist = stylist)

        val segmentTileOptions = TileOverlayOptions().tileProvider(provider)
        mapView.postOnGoogleMap { googleMap ->
            segmentTileOptions.zIndex(zIndex)
            // The new overlay is added before the old one is removed, so an overlay stays on the
            // map throughout the swap.
            val newOverlay = googleMap.addTileOverlay(segmentTileOptions)
            segmentsOverlay?.clearTileCache()
            segmentsOverlay?.remove()
            segmentsOverlay = newOverlay
        }
    }

    private fun clear() {
        // This is reset immediately, so the next non-null draw is never skipped, even though the
        // overlay removal is posted.
        lastSegments = emptyList()
        mapView.postOnGoogleMap { googleMap ->
            segmentsOverlay?.clearTileCache()
            segmentsOverlay?.remove()
            segmentsOverlay = null
        }
    }
}
