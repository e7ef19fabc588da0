package pl.norririo.library.navigationViewLibrary.viewData

import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration

/**
 * What the navigation panel shows.
 */
data class NavigationViewState(
    val isNavigating: Boolean = false,
    val type: NavigationTypes? = null,
    /** The landmarks ahead, nearest first, each with its distance from the user. */
    val commands: List<NavigationInstruction> = emptyList(),
    val distanceToFinish: Distance? = null,
    val currentTimeToFinish: Duration? = null,
    val currentSpeedKmH: Double? = null,
    val timeToFinishWalk: Duration? = null,
    val timeToFinishBike: Duration? = null,
    val timeToFinishCar: Duration? = null,
    /** The user is off the route. */
    val isError: Boolean = false,
    val isFinished: Boolean = false,
    /** No location: no permission, or location is off. */
    val locationError: Boolean = false
)

/**
 * What is to be said: the next command, else that the user left the route or reached its end.
 */
data class TextToSpeechEffect(
    val nextCommand: NavigationInstruction?,
    val isOutOfRoute: Boolean,
    val isFinished: Boolean
)
