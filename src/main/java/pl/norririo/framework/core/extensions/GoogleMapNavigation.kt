package pl.norririo.framework.core.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Starts turn-by-turn navigation to [destination] in Google Maps, or in any app that takes a
 * geo position when Google Maps isn't installed; with neither, nothing happens.
 */
fun Context.startGoogleMapNavigation(destination: LatLngAlt) {
    val position = "${destination.latitude},${destination.longitude}"
    val navigation = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$position"))
        .setPackage("com.google.android.apps.maps")
    val geo = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$position?q=$position"))
    for (intent in listOf(navigation, geo)) {
        try {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        } catch (e: ActivityNotFoundException) {
            // try the next way
        }
    }
}
