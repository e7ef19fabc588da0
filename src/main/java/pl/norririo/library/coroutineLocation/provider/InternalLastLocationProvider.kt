/*
 * Resolves the device's last known location as a LocationState inside a coroutine. getLastLocation
 * first asks isLocationEnabled whether the network or GPS provider is on, and resumes with
 * LocationDisabled if neither is. Otherwise it suspends until the provider's lastLocation task
 * completes and maps the result with toLocationState. A throw at any point, before the listener is
 * attached or inside it, resumes with NoPermission. The provider and context are read lazily from
 * CoroutineLocationInitProvider on first use.
 */
package pl.norririo.library.coroutineLocation.provider

import android.content.Context
import android.location.LocationManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutineLocation.toLocationState

internal class InternalLastLocationProvider {

    private val provider by lazy {
        CoroutineLocationInitProvider.provider
    }

    private val context by lazy {
        provider.applicationContext
    }

    suspend fun getLastLocation() = suspendCancellableCoroutine<LocationState> { continuation ->

        try {
            if (!isLocationEnabled()) {
                continuation.resume(LocationState.LocationDisabled)
                return@suspendCancellableCoroutine
            }

            // The continuation is resumed only from this completion listener, so the coroutine
            // stays suspended until the task finishes or the caller cancels.
            provider.lastLocation.addOnCompleteListener {
                try {
                    val state = it.toLocationState()
                    continuation.resume(state)
                } catch (caught: Throwable) {
                    continuation.resume(LocationState.NoPermission)
                }
            }
        } catch (caught: Throwable) {
            continuation.resume(LocationState.NoPermission)
        }
    }

    fun isLocationEnabled() =
        (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let { locationService ->
            locationService.isNetworkLocationEnabled() or locationService.isGpsEnabled()
        }

    private fun LocationManager.isNetworkLocationEnabled() = try {
        isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (e: Exception) {
        false

    }

    private fun LocationManager.isGpsEnabled() = try {
        isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (e: Exception) {
        false
    }
}
