package pl.norririo.treespot.commonModel

import com.google.android.gms.location.LocationRequest

/**
 * The location requests that the app's screens share, so that [LocationRequest]s that are equal
 * share one stream of updates.
 */
object LocationRequests {
    /** For distances on lists: an update every 10 s at most. */
    val slowLocationRequest: LocationRequest = LocationRequest.create()
        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        .setInterval(10000)
        .setFastestInterval(5000)
}
