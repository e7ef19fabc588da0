package pl.norririo.library.coroutineLocation.state

import android.location.Location

/**
 * What asking for the user's location gave.
 */
sealed class LocationState {
    data class Success(val location: Location) : LocationState()

    /** Location is on and allowed, but no location is known yet. */
    object NoLocationFound : LocationState()

    object LocationDisabled : LocationState()

    object NoPermission : LocationState()
}
