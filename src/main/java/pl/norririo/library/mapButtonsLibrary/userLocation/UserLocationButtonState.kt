package pl.norririo.library.mapButtonsLibrary.userLocation

/**
 * What the user-location button does now: nothing, or keeps the camera on the user.
 */
enum class UserLocationButtonState {
    IDLE,
    FOLLOW_LOCATION
}
