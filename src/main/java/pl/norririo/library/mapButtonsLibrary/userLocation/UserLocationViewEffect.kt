/*
 * The one-off requests that UserLocationViewModel sends to the map; of the effects that carry a
 * position, only SetNewBearing allows it to be null.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * What the user-location button asks of the map or the user.
 */
sealed class UserLocationViewEffect {
    object NoLocationFound : UserLocationViewEffect()
    object LocationDisabled : UserLocationViewEffect()
    object NoPermission : UserLocationViewEffect()
    object ResetCamera : UserLocationViewEffect()
    data class ShowUserPosition(val position: LatLngAlt) : UserLocationViewEffect()
    data class MoveToPoint(val position: LatLngAlt) : UserLocationViewEffect()
    data class SetNewBearing(val bearing: Double, val position: LatLngAlt?) : UserLocationViewEffect()
    /**
     * Sent for each location fix while following; SetNewBearing comes from a button click.
     */
    data class SetNewNavigationBearing(val bearing: Double, val position: LatLngAlt) : UserLocationViewEffect()
}
