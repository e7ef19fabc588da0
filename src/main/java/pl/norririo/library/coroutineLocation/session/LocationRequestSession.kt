package pl.norririo.library.coroutineLocation.session

import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.coroutineLocation.state.LocationState

/**
 * One stream of location updates for [request], shared by all its observers: updates are asked
 * for while it has an observer, and the session leaves [SessionManager] with its last observer.
 */
class LocationRequestSession(val request: LocationRequest) {

    private val observers = ArrayList<(LocationState) -> Unit>()

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.lastLocation ?: return
            synchronized(this@LocationRequestSession) { observers.toList() }
                .forEach { it(LocationState.Success(location)) }
        }
    }

    @Synchronized
    fun addObserver(observer: (LocationState) -> Unit) {
        if (observers.isEmpty()) {
            CoroutineLocationInitProvider.provider.requestLocationUpdates(request, callback, Looper.getMainLooper())
        }
        observers += observer
    }

    @Synchronized
    fun removeObserver(observer: (LocationState) -> Unit) {
        observers -= observer
        if (observers.isEmpty()) {
            CoroutineLocationInitProvider.provider.removeLocationUpdates(callback)
            SessionManager.removeSession(this)
        }
    }

    companion object {
        /**
         * The session that serves [request], made and added to [SessionManager] if none does.
         */
        fun of(request: LocationRequest): LocationRequestSession = synchronized(SessionManager) {
            SessionManager.findSession(request)
                ?: LocationRequestSession(request).also(SessionManager::addSession)
        }
    }
}
