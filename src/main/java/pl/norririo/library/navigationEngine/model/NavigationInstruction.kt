package pl.norririo.library.navigationEngine.model

import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.units.distance.Distance

/**
 * A landmark of a route and how far away it is: from the route's start on a route, from the user
 * while navigating.
 */
data class NavigationInstruction(
    val poi: Landmark,
    val distance: Distance
)
