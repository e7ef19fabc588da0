package pl.norririo.library.coroutineLocation.session

import com.google.android.gms.location.LocationRequest
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider

object SessionManager {

    internal val appContext by lazy {
        CoroutineLocationInitProvider.appContext
    }

    /**
     * Only touched through the synchronized methods below; a session can be added twice, and
     * removal drops one entry.
     */
    private val sessions = ArrayList<pl.norririo.library.coroutineLocation.session.LocationRequestSession>()

    @Synchronized
    fun addSession(newSession: pl.norririo.library.coroutineLocation.session.LocationRequestSession) {
        sessions += newSession
    }

    @Synchronized
    fun removeSession(sessionToRemove: pl.norririo.library.coroutineLocation.session.LocationRequestSession) {
        sessions.remove(sessionToRemove)
    }

    @Synchronized
    fun findSession(locationRequest: LocationRequest): pl.norririo.library.coroutineLocation.session.LocationRequestSession? {
        // Returns the first session whose request equals the given one, or null.
        sessions.forEach { session ->
            if (session.request == locationRequest)
                return session
        }
        return null
    }
}
