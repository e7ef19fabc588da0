package pl.norririo.treespot.coretreespotbridge.extensions

import android.os.Bundle
import pl.norririo.library.latLngAlt.LatLng

private const val LAT_LNG_KEY = "LatLng"

/**
 * Puts [latLng] under the LatLng key as latitude and longitude.
 */
fun Bundle.putLatLng(latLng: LatLng) {
    putDoubleArray(LAT_LNG_KEY, doubleArrayOf(latLng.latitude, latLng.longitude))
}

/**
 * The position that [putLatLng] put, null when the bundle has none.
 */
fun Bundle.getLatLng(): LatLng? =
    getDoubleArray(LAT_LNG_KEY)?.let { LatLng(it[0], it[1]) }
