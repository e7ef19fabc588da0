/*
 * Adds an altitude to a point. create returns a private data class, so two points with equal
 * coordinates and altitude are equal.
 */
package pl.norririo.library.latLngAlt

/**
 * A point with its altitude in metres.
 */
interface LatLngAlt : LatLng {
    val altitude: Double

    companion object {
        fun create(latitude: Double, longitude: Double, altitude: Double = 0.0): LatLngAlt =
            Point(latitude, longitude, altitude)
    }

    private data class Point(
        override val latitude: Double,
        override val longitude: Double,
        override val altitude: Double
    ) : LatLngAlt
}
