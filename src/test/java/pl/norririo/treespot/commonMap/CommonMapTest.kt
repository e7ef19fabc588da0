/*
 * Robolectric tests of two map parts built from a Material-themed context: ElevationChartView and
 * AmistadGoogleMapTileFactory. The chart test draws points twice and checks that the chart keeps
 * its data object, along with entry positions and the axis top. The factory test checks which tile
 * ids it answers, then sets its tile on a GoogleMapView and reads a tile back from the offline
 * folder.
 */
package pl.norririo.treespot.commonMap

import android.view.ContextThemeWrapper
import com.google.android.gms.maps.GoogleMap
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import pl.norririo.android_map_engine.tile.id.MapTileId
import pl.norririo.android_map_engine.tile.id.MapTileIds
import pl.norririo.google_engine.GoogleMapView
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.treespot.commonMap.graph.ElevationChartView
import pl.norririo.treespot.commonMap.tile.google.AmistadGoogleMapTileFactory

@RunWith(RobolectricTestRunner::class)
class CommonMapTest {

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar
    )

    @Test
    fun elevationChartHoldsOneEntryPerPointAlongTheDistance() {
        // The three points lie 0.001° of latitude apart, about 111.2 m each, so the third sits
        // about 222.4 m along the x axis and its height becomes the y value.
        val chart = ElevationChartView(context, null)
        chart.draw(listOf(LatLngAlt.create(50.0, 20.0, 200.0), LatLngAlt.create(50.001, 20.0, 250.0), LatLngAlt.create(50.002, 20.0, 230.0)))
        val data = chart.data
        val set = data.getDataSetByIndex(0)
        assertEquals(3, set.entryCount)
        assertEquals(0f, set.getEntryForIndex(0).x)
        assertEquals(222.4f, set.getEntryForIndex(2).x, 0.5f)
        assertEquals(250f, set.getEntryForIndex(1).y)
        // A spread under 100 m puts the top 100 m above the lowest point.
        assertEquals(300f, chart.axisLeft.axisMaximum)

        // Redrawing reuses the chart's data object with new entries; a spread from 100 to 400 m
        // gives an axis top of 500.
        chart.draw(listOf(LatLngAlt.create(50.0, 20.0, 100.0), LatLngAlt.create(50.001, 20.0, 400.0)))
        assertSame(data, chart.data)
        assertEquals(2, chart.data.getDataSetByIndex(0).entryCount)
        assertEquals(500f, chart.axisLeft.axisMaximum)
    }

    @Test
    fun amistadTileFactoryAnswersOnlyItsIdAndTurnsTheMapToItsTiles() = runBlocking {
        val directory = File(RuntimeEnvironment.getApplication().cacheDir, "tiles")
        File(directory, "1/1").mkdirs()
        // For the {z}/{x}/{y} pattern this file is zoom 1, x 1, y 0.
        File(directory, "1/1/0.png").writeBytes(byteArrayOf(1, 2, 3))
        val factory = AmistadGoogleMapTileFactory(directory.path) { "http://localhost:1/{z}/{x}/{y}.png" }

        assertEquals(listOf(MapTileIds.amistadRaster), factory.possibleIds)
        assertNull(factory.create(context, MapTileId("other")))
        // A factory whose url lambda gives null makes no tile row, even for its own id.
        assertNull(AmistadGoogleMapTileFactory(directory.path) { null }.create(context, MapTileIds.amistadRaster))
        val row = factory.create(context, MapTileIds.amistadRaster)!!
        assertEquals(MapTileIds.amistadRaster, row.id)

        val mapView = GoogleMapView(context, null).apply { loadMapAsync() }
        // Idling the main looper lets the async map load finish before the map is used.
        ShadowLooper.idleMainLooper()
        var googleMap: GoogleMap? = null
        mapView.postOnMap { it.setMapTile(row.tile) }
        mapView.postOnGoogleMap { googleMap = it }
        // Setting the tile turns off the base map type, so only the tile overlay is drawn.
        assertEquals(GoogleMap.MAP_TYPE_NONE, googleMap!!.mapType)
        // A tile in the offline folder is read from there.
        assertArrayEquals(byteArrayOf(1, 2, 3), googleMap!!.tileOverlays.single().tileProvider.getTile(1, 0, 1)!!.data)
    }
}
