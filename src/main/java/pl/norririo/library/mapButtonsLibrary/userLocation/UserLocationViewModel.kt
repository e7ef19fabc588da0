package pl.norririo.library.mapButtonsLibrary.userLocation

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import galmelia.core.lifecycledObject.ClearLifecycledObject
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.lifecycledObject.LifecycledObject
import pl.norririo.library.coroutineLocation.provider.getLastLocation
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

/**
 * The user-location button's state and what it asks of the map: a click shows the user's position
 * and makes the map follow it; while following, each location fix moves the camera (turned to the
 * direction of travel when [setButtonState] asked for the bearing).
 */
class UserLocationViewModel(
    private val permissions: CoroutinePermissions = CoroutinePermissions.instance
) : BaseCoroutineViewModel() {

    data class UserLocationViewState(
        val buttonStateUser: UserLocationButtonState = UserLocationButtonState.IDLE,
        /** The button's rotation in degrees: the bearing the map follows, 0 for north up. */
        val rotation: Float = 0f
    )

    private val effects = MutableLiveData<LifecycledObject<UserLocationViewEffect>>()
    val effectData: LiveData<LifecycledObject<UserLocationViewEffect>> = effects

    private val state = MutableLiveData(UserLocationViewState())
    val stateData: LiveData<UserLocationViewState> = state

    val userLocationState: UserLocationButtonState
        get() = state.value!!.buttonStateUser

    private var followBearing = false
    private var lastLocation: Location? = null
    private var locationJob: Job? = null

    /**
     * Starts listening to the user's location, when it is allowed and on; asks for nothing.
     */
    fun start() {
        if (locationJob?.isActive == true) return
        locationJob = observeLocation(locationRequest, null) { locationState ->
            if (locationState is LocationState.Success) onLocation(locationState.location)
        }
    }

    /**
     * Asks for the location permission where needed, then shows the user's position, turned to
     * the user's bearing with [directionUp], and follows it.
     */
    fun onUserLocationButtonClicked(directionUp: Boolean) {
        launch {
            if (!SuspendPermissions(permissions).requestLocation()) {
                return@launch emit(UserLocationViewEffect.NoPermission)
            }
            when (val locationState = getLastLocation(permissions)) {
                LocationState.NoPermission -> emit(UserLocationViewEffect.NoPermission)
                LocationState.LocationDisabled -> emit(UserLocationViewEffect.LocationDisabled)
                LocationState.NoLocationFound -> emit(UserLocationViewEffect.NoLocationFound)
                is LocationState.Success -> {
                    val location = locationState.location
                    lastLocation = location
                    emit(
                        if (directionUp && location.hasBearing()) {
                            UserLocationViewEffect.SetNewBearing(location.bearing.toDouble(), location.toLatLngAlt())
                        } else {
                            UserLocationViewEffect.ShowUserPosition(location.toLatLngAlt())
                        }
                    )
                    setButtonState(UserLocationButtonState.FOLLOW_LOCATION, directionUp)
                    start()
                }
            }
        }
    }

    /**
     * Sets the button's state; [followBearing] turns the map to the direction of travel while
     * it follows the user.
     */
    fun setButtonState(state: UserLocationButtonState, followBearing: Boolean = true) {
        this.followBearing = followBearing
        this.state.value = UserLocationViewState(
            buttonStateUser = state,
            rotation = if (state == UserLocationButtonState.FOLLOW_LOCATION && followBearing) currentBearing() else 0f
        )
    }

    /**
     * Back to an idle button and a flat, north-up map.
     */
    fun resetToDefaultState() {
        followBearing = false
        state.value = UserLocationViewState()
        emit(UserLocationViewEffect.ResetCamera)
    }

    private fun onLocation(location: Location) {
        lastLocation = location
        if (userLocationState != UserLocationButtonState.FOLLOW_LOCATION) return
        val position = location.toLatLngAlt()
        if (followBearing && location.hasBearing()) {
            state.value = state.value!!.copy(rotation = location.bearing)
            emit(UserLocationViewEffect.SetNewNavigationBearing(location.bearing.toDouble(), position))
        } else {
            emit(UserLocationViewEffect.MoveToPoint(position))
        }
    }

    /** Set, not posted: effects that follow each other in one frame all reach the map. */
    private fun emit(effect: UserLocationViewEffect) {
        effects.value = ClearLifecycledObject(effect)
    }

    private fun currentBearing() = lastLocation?.takeIf { it.hasBearing() }?.bearing ?: 0f

    private fun Location.toLatLngAlt() = LatLngAlt.create(latitude, longitude, altitude)

    private companion object {
        val locationRequest: LocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(2000)
            .setFastestInterval(1000)
    }
}
