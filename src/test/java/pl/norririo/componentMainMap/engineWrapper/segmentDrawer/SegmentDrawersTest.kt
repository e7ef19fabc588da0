/*
 * Robolectric tests of the polyline and tile segment drawers on a GoogleMapView. Each test draws
 * through the drawer and reads the result back from the map. The tests check whether repeated
 * draws redraw, replace or clear the polylines and the single tile overlay.
 */
package pl.norririo.componentMainMap.engineWrapper.segmentDrawer

import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pl.norririo.componentMainMap.features.map.LessFocusStylist
import pl.norririo.google_engine.GoogleMapView
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.segment.StyledSegment

@RunWith(RobolectricTestRunner::class)
class SegmentDrawersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val density = context.resources.displayMetrics.density
    /**
     * loadMapAsync gets the map ready for the getter below.
     */
    private val mapView = GoogleMapView(context, null).apply { loadMapAsync() }
    private val red = SegmentStyle(ColorValue.fromColor(Color.RED, false), width = 5f)
    private val blue = SegmentStyle(ColorValue.fromColor(Color.BLUE, false))

    /**
     * Each read idles the main looper first, so it sees every drawing posted so far.
     */
    private val googleMap: GoogleMap
        get() {
            ShadowLooper.idleMainLooper()
            var map: GoogleMap? = null
            mapView.postOnGoogleMap { map = it }
            return map!!
        }

    /**
     * Every segment gets the same two points; only its id, name and styles differ.
     */
    private fun segment(id: Int, name: String, vararg styles: SegmentStyle) = StyledSegment(
        id,
        MapSegment(MapSegment.Identifier(name), listOf(LatLngAlt.create(50.06, 19.93), LatLngAlt.create(50.07, 19.94))),
        styles.toList()
    )

    @Test
    fun equalListIsNotRedrawnOtherReplacesAndNullClears() {
        val drawer = PolylineStyledSegmentDrawer(mapView)
        drawer.draw(listOf(segment(1, "a", red)))
        val first = googleMap.polylines.single()

        // An equal list: assertSame shows the same polyline object stays on the map.
        drawer.draw(listOf(segment(1, "a", red)))
        assertSame(first, googleMap.polylines.single())

        // Only the style changed, yet the line is replaced with the blue one.
        drawer.draw(listOf(segment(1, "a", blue)))
        assertEquals(Color.BLUE, googleMap.polylines.single().color)

        // Null removes every polyline.
        drawer.draw(null)
        assertTrue(googleMap.polylines.isEmpty())
    }

    @Test
    fun lessFocusStylistGivesUnstyledSegmentsAGreyLine() {
        val segments = listOf(segment(1, "a"))
        // The same list is drawn afterwards, so the stylist has to style the segments it is
        // handed.
        LessFocusStylist.applyStyle(segments)
        PolylineStyledSegmentDrawer(mapView).draw(segments)

        val polyline = googleMap.polylines.single()
        assertEquals(0xFF888888.toInt(), polyline.color)
        // Width equals density, so the line is one dp wide.
        assertEquals(density, polyline.width)
    }

    @Test
    fun tileDrawerKeepsOneOverlayWhoseTilesHoldTheSegments() {
        // The second argument becomes the overlay's z-index, as checked below.
        val drawer = TileStyledSegmentDrawer(mapView, 8f)
        drawer.draw(listOf(segment(1, "a", red)))
        val overlay = googleMap.tileOverlays.single()
        assertEquals(8f, overlay.zIndex)
        // The points lie east of Greenwich and north of the equator: in tile 1/0 of zoom 1.
        assertTrue(overlay.tileProvider.getTile(1, 0, 1)!!.data!!.isNotEmpty())
        // getTile takes x, y, zoom; a tile at zoom 1 that holds none of the points gives NO_TILE.
        assertSame(TileProvider.NO_TILE, overlay.tileProvider.getTile(0, 1, 1))

        drawer.draw(listOf(segment(2, "b", blue)))
        // A different list gives a new overlay object in place of the old one, still only one.
        assertNotSame(overlay, googleMap.tileOverlays.single())

        drawer.draw(null)
        // Null removes the overlay.
        assertTrue(googleMap.tileOverlays.isEmpty())
    }
}
