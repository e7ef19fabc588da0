package pl.norririo.library.coroutineLocation

import android.location.Location
import com.google.android.gms.tasks.Task
import pl.norririo.library.coroutineLocation.state.LocationState

/**
 * The state that a completed last-location task gives; throws when the task failed.
 */
fun Task<Location>.toLocationState(): LocationState =
    result?.let { LocationState.Success(it) } ?: LocationState.NoLocationFound
