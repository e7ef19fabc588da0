/*
 * Keeps only the location's latitude and longitude, dropping altitude and accuracy.
 */
package pl.norririo.library.android_utils_library.location

import android.location.Location
import pl.norririo.library.latLngAlt.LatLng

fun Location.toLatLng(): LatLng = LatLng(latitude, longitude)
