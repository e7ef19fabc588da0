/*
 * Gives a point as latitude and longitude in degrees and measures the great-circle distance to
 * another point. The top-level LatLng function builds one through LatLngAlt.create, with altitude
 * 0.
 */
package pl.norririo.library.latLngAlt

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

/**
 * A point on the Earth in degrees.
 */
interface LatLng {
    val latitude: Double
    val longitude: Double

    /**
     * Great-circle (haversine) distance on a sphere of the Earth's mean radius.
     */
    fun distanceToPoint(other: LatLng): Distance {
        val dLat = Math.toRadians(other.latitude - latitude)
        val dLng = Math.toRadians(other.longitude - longitude)
        // a is the haversine of the central angle; asin(sqrt(a)) is half that angle, hence the
        // factor 2.
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(latitude)) * cos(Math.toRadians(other.latitude)) * sin(dLng / 2).pow(2)
        return (2 * EARTH_RADIUS_METERS * asin(sqrt(a))).meters
    }

    private companion object {
        const val EARTH_RADIUS_METERS = 6_371_008.8
    }
}

fun LatLng(latitude: Double, longitude: Double): LatLng = LatLngAlt.create(latitude, longitude)
