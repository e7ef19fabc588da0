/*
 * Checks that a FindRoutePoint survives a JSON round trip unchanged, and that two points one
 * degree of latitude apart measure about 111,195 m, within a tolerance of 1 m.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.latLngAlt.LatLng

class FindRoutePointTest {

    @Test
    fun pointSurvivesJson() {
        val point = FindRoutePoint(LatLng(50.0614, 19.9372), Text.String("Rynek"))
        val json = Json.encodeToString(FindRoutePoint.serializer(), point)
        assertEquals(point, Json.decodeFromString(FindRoutePoint.serializer(), json))
    }

    @Test
    fun distanceBetweenPoints() {
        // One degree of latitude on the mean Earth sphere.
        assertEquals(111_195.0, LatLng(50.0, 20.0).distanceToPoint(LatLng(51.0, 20.0)).inMeters, 1.0)
    }
}
