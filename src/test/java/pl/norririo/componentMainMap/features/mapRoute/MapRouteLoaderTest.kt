package pl.norririo.componentMainMap.features.mapRoute

import androidx.core.content.contentValuesOf
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.componentMainMap.features.mapRoute.loader.FindRouteMapRouteLoader
import pl.norririo.componentMainMap.features.mapRoute.loader.SavedRouteMapRouteLoader
import pl.norririo.componentMainMap.features.mapRoute.loader.TreespotTripMapRouteLoader
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.treespot.baseTreespot.service.BackgroundTaskServiceTest
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRoutePoint
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.stubs.api.ApiStandIn
import pl.norririo.treespot.baseTreespot.ui.guide.mainMap.MainMapFeatureEntryPoint
import routing.core.type.RouteType

@RunWith(RobolectricTestRunner::class)
class MapRouteLoaderTest {

    private val standIn = ApiStandIn(File("data/sample")).start()

    @Before
    fun pointAtStandIn() {
        TreespotApplication.application = RuntimeEnvironment.getApplication()
        System.setProperty("treespot.apiUrl", standIn.url)
    }

    @After
    fun stopStandIn() {
        standIn.stop()
        System.clearProperty("treespot.apiUrl")
    }

    /** The loader as MainMapFeatureActivity gets it: through the entry point's Bundle. */
    private fun throughBundle(loader: pl.norririo.componentMainMap.features.mapRoute.loader.MapRouteLoader) =
        (MainMapFeatureEntryPoint.from(MainMapFeatureEntryPoint.WithMapRouteLoader(loader).getBundle())
            as MainMapFeatureEntryPoint.WithMapRouteLoader).loader

    @Test
    fun tripRouteComesFromTheDatabase() = runBlocking {
        BackgroundTaskServiceTest.updateFromApi()

        val route = throughBundle(TreespotTripMapRouteLoader(ItemId(21))).load()

        assertEquals("Town trip", route.name)
        assertEquals(listOf(219.0, 221.0, 220.0, 225.0, 228.0), route.points.map { it.altitude })
        assertEquals("2 km 400 m", route.length.toStringKmMetres())
        assertEquals("60 min", route.duration.toStringMinute())
        assertEquals(listOf("Market Square", "Town Museum", "Castle Hill"), route.pois.map { it.name })
        assertEquals(1, route.photos.size)
    }

    @Test
    fun savedRouteOpensByItsUuid() = runBlocking {
        TreespotDatabaseManager.database.apply {
            insert("saved_route", null, contentValuesOf("uuid" to "a-1", "name" to "My walk", "description" to "", "length" to 1234.0, "duration" to 600.0))
            listOf(50.0 to 219.0, 50.01 to 225.0).forEachIndexed { index, (latitude, altitude) ->
                insert("saved_route_point", null, contentValuesOf("uuid" to "a-1", "position" to index, "latitude" to latitude, "longitude" to 19.9, "altitude" to altitude))
            }
        }

        val route = throughBundle(SavedRouteMapRouteLoader("a-1")).load()

        assertEquals(MapRoute.Id.Saved("a-1"), route.id)
        assertEquals("My walk", route.name)
        assertEquals(listOf(219.0, 225.0), route.points.map { it.altitude })
        assertEquals("1 km 234 m", route.length.toStringKmMetres())
    }

    @Test
    fun foundRouteJoinsTheGivenPointsInOrder() = runBlocking {
        val points = listOf(LatLng(50.0617, 19.9373), LatLng(50.0541, 19.9354), LatLng(50.053, 19.94))
        val specification = FindRouteSpecification(points.mapIndexed { i, p -> FindRoutePoint(p, Text.String("P$i")) })

        val route = throughBundle(FindRouteMapRouteLoader(RouteType.FOOT, specification)).load()

        assertEquals(points.map { it.latitude to it.longitude }, route.points.map { it.latitude to it.longitude })
        val expected = points.zipWithNext { a, b -> a.distanceToPoint(b).inMeters }.sum()
        assertEquals(expected, route.length.inMeters, 0.5)
        // 5 km/h on foot
        assertEquals(expected / (5 / 3.6), route.duration.inSeconds, 1.0)
        assertEquals("P0 – P1 – P2", route.name)
    }
}
