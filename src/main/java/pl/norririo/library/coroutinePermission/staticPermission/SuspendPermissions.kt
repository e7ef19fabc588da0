package pl.norririo.library.coroutinePermission.staticPermission

import android.Manifest
import pl.norririo.library.coroutinePermission.CoroutinePermissions

/**
 * The permission groups the app asks for, each as one suspending call.
 */
class SuspendPermissions(private val coroutinePermissions: CoroutinePermissions) {

    /**
     * Asks for the location permission where it is not granted; true when precise or approximate
     * location is granted afterwards.
     */
    suspend fun requestLocation(): Boolean {
        val location = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        coroutinePermissions.request(*location)
        return coroutinePermissions.isAnyGranted(*location)
    }
}
