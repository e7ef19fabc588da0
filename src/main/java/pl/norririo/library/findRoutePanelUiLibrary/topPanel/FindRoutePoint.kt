/*
 * Pairs a map position with display text as a route point for kotlinx serialization, encoding the
 * position through LatLngSerializer.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import kotlinx.serialization.Serializable
import pl.norririo.library.android_utils_library.Text
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

@Serializable
data class FindRoutePoint(
    @Serializable(with = LatLngSerializer::class) val position: LatLng,
    val name: Text
)
