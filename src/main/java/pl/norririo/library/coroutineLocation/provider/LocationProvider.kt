package pl.norririo.library.coroutineLocation.provider

import android.Manifest
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import pl.norririo.library.coroutineLocation.session.LocationRequestSession
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

/**
 * The last known location: NoPermission when no location permission is granted (it asks for
 * none), else what [InternalLastLocationProvider] finds.
 */
suspend fun getLastLocation(permissions: CoroutinePermissions): LocationState =
    if (permissions.isAnyGranted(*LOCATION_PERMISSIONS)) InternalLastLocationProvider().getLastLocation()
    else LocationState.NoPermission

/**
 * Hands [onLocation] the user's location, on the scope's dispatcher, until the scope ends: first
 * the last known location's state, then each update for [request]. With [permissions] it first
 * asks the user for the location permission; without, it only checks it. Without permission or
 * with location off it hands on that state alone.
 */
fun CoroutineScope.observeLocation(
    request: LocationRequest,
    permissions: SuspendPermissions?,
    onLocation: (LocationState) -> Unit
): Job = launch {
    val granted = permissions?.requestLocation()
        ?: CoroutinePermissions.instance.isAnyGranted(*LOCATION_PERMISSIONS)
    val lastLocation = if (granted) InternalLastLocationProvider().getLastLocation() else LocationState.NoPermission
    onLocation(lastLocation)
    if (lastLocation !is LocationState.Success && lastLocation != LocationState.NoLocationFound) return@launch

    val session = LocationRequestSession.of(request)
    callbackFlow {
        val observer: (LocationState) -> Unit = { trySend(it) }
        session.addObserver(observer)
        awaitClose { session.removeObserver(observer) }
    }.collect { onLocation(it) }
}

/**
 * [CoroutineScope.observeLocation] on [scope].
 */
@JvmName("observeLocationOn")
fun observeLocation(
    scope: CoroutineScope,
    request: LocationRequest,
    permissions: SuspendPermissions?,
    onLocation: (LocationState) -> Unit
): Job = scope.observeLocation(request, permissions, onLocation)

private val LOCATION_PERMISSIONS =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
