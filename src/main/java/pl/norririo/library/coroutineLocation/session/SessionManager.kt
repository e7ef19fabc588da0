/*
 * Keeps a process-wide list of LocationRequestSession objects, guarded by one lock because each
 * method is synchronized on the object. findSession returns the first session whose request equals
 * the given LocationRequest, or null if none matches.
 */
package pl.norririo.library.coroutineLocation.session

import com.google.android.gms.location.LocationRequest
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider

object SessionManager {

    internal val appContext by lazy {
        CoroutineLocationInitProvider.appContext
    }

    private val sessions = ArrayList<LocationRequestSession>()

    @Synchronized
    fun addSession(newSession: LocationRequestSession) {
        // No duplicate check is made: adding the same session twice stores two entries, and each
        // removeSession call drops only one of them.
        sessions += newSession
    }

    @Synchronized
    fun removeSession(sessionToRemove: LocationRequestSession) {
        sessions.remove(sessionToRemove)
    }

    @Synchronized
    fun findSession(locationRequest: LocationRequest): LocationRequestSession? {
        sessions.forEach { session ->
            if (session.request == locationRequest)
                return session
        }
        return null
    }
}
