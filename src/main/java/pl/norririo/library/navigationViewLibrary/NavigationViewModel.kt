/*
 * Runs one navigation session. start builds a Navigation for the route, resets the view state and
 * subscribes to location updates. Each fix goes through onLocation, which asks the Navigation for
 * a status, rebuilds the whole NavigationViewState and hands a speech effect to speak. The panel
 * state, sound toggle and top panel live in LiveData, start and finish go out as one-shot events,
 * and prompts go through a SharedFlow. route, navigation, lastLocation and lastSpoken carry the
 * session between calls. LiveData.value is set directly, which Android allows only on the main
 * thread.
 */
package pl.norririo.library.navigationViewLibrary

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.LocationRequest
import galmelia.core.lifecycledObject.ClearLifecycledObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import pl.norririo.library.architecture.lifecycledObject.LifecycledObject
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.navigation.Navigation
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationViewLibrary.viewData.NavigationStatusViewEffect
import pl.norririo.library.navigationViewLibrary.viewData.NavigationViewState
import pl.norririo.library.navigationViewLibrary.viewData.TextToSpeechEffect
import pl.norririo.library.units.speed.metersPerSecond
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel

/**
 * Navigation along a route: follows the user's location from [start] until [stop] and turns each
 * fix into the panel's state and spoken prompts.
 */
class NavigationViewModel(
    private val permissions: CoroutinePermissions = CoroutinePermissions.instance
) : BaseCoroutineViewModel() {

    /**
     * Created with a value, so the !! reads of viewState.value in start and onLocation find a
     * state.
     */
    private val viewState = MutableLiveData(NavigationViewState())
    val viewStateData: LiveData<NavigationViewState> = viewState

    private val soundEnabled = MutableLiveData(true)
    val soundEnabledLiveData: LiveData<Boolean> = soundEnabled

    private val panelState = MutableLiveData(true)
    val panelStateLiveData: LiveData<Boolean> = panelState

    /**
     * The extra buffer lets tryEmit succeed without suspending while up to 16 prompts wait for a
     * slow collector; beyond that tryEmit returns false and the prompt is dropped, and with no
     * collector at all a prompt is lost.
     */
    private val textToSpeech = MutableSharedFlow<TextToSpeechEffect>(extraBufferCapacity = 16)
    val textToSpeechFlow: Flow<TextToSpeechEffect> = textToSpeech

    private val navigationState = MutableLiveData<LifecycledObject<NavigationStatusViewEffect>>()
    val navigationStateEvent: LiveData<LifecycledObject<NavigationStatusViewEffect>> = navigationState

    /**
     * Kept so that startReversed can rebuild the navigation in the other direction.
     */
    private var route: List<LatLngAlt> = emptyList()
    private var navigation: Navigation? = null
    private var locationJob: Job? = null
    /**
     * Last fix, used to estimate speed when a fix carries none and to replay the position after
     * startReversed.
     */
    private var lastLocation: Location? = null
    /**
     * Last effect passed to speak, so that each change is said once; navigate resets it, so the
     * first prompt on a new route is said.
     */
    private var lastSpoken: TextToSpeechEffect? = null

    /**
     * Starts navigating along [route] (two points or more), asking for the location permission
     * where needed.
     */
    fun start(route: List<LatLngAlt>, type: NavigationTypes = NavigationTypes.bike) {
        // Runs first, so the Navigation exists before any fix arrives.
        navigate(route, type)
        navigationState.value = ClearLifecycledObject(NavigationStatusViewEffect.NavigationStarted)
        // Cancels any earlier subscription, so a second start does not leave two location streams
        // feeding onLocation.
        locationJob?.cancel()
        locationJob = observeLocation(locationRequest, SuspendPermissions(permissions)) { state ->
            when (state) {
                is LocationState.Success -> onLocation(state.location)
                // Only sets the flag on the current state; the next successful fix rebuilds the
                // state, and the flag's default there is false.
                LocationState.NoPermission, LocationState.LocationDisabled ->
                    viewState.value = viewState.value!!.copy(locationError = true)
                // The state is left as it is until the next update.
                LocationState.NoLocationFound -> Unit
            }
        }
    }

    /** Navigates the same route from its end to its start. */
    fun startReversed() {
        // Does nothing when no navigation is running; otherwise it keeps the running travel type.
        val type = navigation?.type ?: return
        navigate(route.reversed(), type)
        // Feeds the last known fix in at once, so the panel shows the reversed route without
        // waiting for a new location.
        lastLocation?.let(::onLocation)
    }

    fun stop() {
        locationJob?.cancel()
        locationJob = null
        // Cleared so that a fix delivered after the cancel returns early in onLocation.
        navigation = null
        viewState.value = NavigationViewState()
        navigationState.value = ClearLifecycledObject(NavigationStatusViewEffect.NavigationFinished)
    }

    fun enableSound() {
        soundEnabled.value = true
    }

    fun disableSound() {
        soundEnabled.value = false
    }

    fun showTopPanel() {
        panelState.value = true
    }

    fun hideTopPanel() {
        panelState.value = false
    }

    private fun navigate(route: List<LatLngAlt>, type: NavigationTypes) {
        this.route = route
        navigation = Navigation(route, type)
        lastSpoken = null
        viewState.value = NavigationViewState(isNavigating = true, type = type)
    }

    private fun onLocation(location: Location) {
        val navigation = navigation ?: return
        // Uses the fix's own speed when it has one; otherwise it estimates from the previous fix
        // as metres moved times 1000 over the milliseconds between them, e.g. 20 m in 4000 ms
        // gives 5 m/s. With no earlier fix, or a timestamp that is not later, the speed is null.
        val speed = if (location.hasSpeed()) location.speed.toDouble().metersPerSecond
        else lastLocation?.takeIf { location.time > it.time }?.let {
            (it.distanceTo(location) * 1000.0 / (location.time - it.time)).metersPerSecond
        }
        // Stored only after the estimate, which needs the previous fix.
        lastLocation = location
        val status = navigation.onLocation(LatLng(location.latitude, location.longitude), speed)
        val remaining = status.distanceToFinish
        // Worked out before viewState is replaced, because it compares the old commands with the
        // new ones.
        val commandsAppeared = viewState.value!!.commands.isEmpty() && status.commands.isNotEmpty()
        viewState.value = NavigationViewState(
            isNavigating = true,
            type = navigation.type,
            commands = status.commands,
            distanceToFinish = remaining,
            currentTimeToFinish = status.timeToFinish,
            currentSpeedKmH = status.currentSpeed?.inKilometersPerHour,
            timeToFinishWalk = remaining.withSpeed(NavigationTypes.walk.usualSpeed),
            timeToFinishBike = remaining.withSpeed(NavigationTypes.bike.usualSpeed),
            timeToFinishCar = remaining.withSpeed(NavigationTypes.car.usualSpeed),
            isError = status.isOutOfRoute,
            isFinished = status.isFinished
        )
        // The panel's toggle depends on there being commands: it is told again when they appear.
        if (commandsAppeared) panelState.value = panelState.value
        // Stops location updates at the end of the route; the final state above and the prompt
        // below are still published.
        if (status.isFinished) locationJob?.cancel()
        // No next command is passed while off the route or at its end, so the prompt speaks only
        // of that.
        speak(
            TextToSpeechEffect(
                nextCommand = status.commands.firstOrNull()?.takeUnless { status.isOutOfRoute || status.isFinished },
                isOutOfRoute = status.isOutOfRoute,
                isFinished = status.isFinished
            )
        )
    }

    /** Says each new next command, leaving the route and the end once, while sound is on. */
    private fun speak(effect: TextToSpeechEffect) {
        val last = lastSpoken
        // New when finished, out of route or the next command's landmark differs from the last
        // one; a shrinking distance to the same landmark is not new, so the prompt is not repeated
        // on every fix. With nothing said yet, last is null and the first comparison is already
        // true.
        val isNew = effect.isFinished != last?.isFinished || effect.isOutOfRoute != last.isOutOfRoute ||
            effect.nextCommand?.poi != last.nextCommand?.poi
        // Stored even when nothing is emitted, so a prompt that was muted or dropped is not said
        // later for the same landmark.
        lastSpoken = effect
        val saysSomething = effect.nextCommand != null || effect.isOutOfRoute || effect.isFinished
        if (isNew && saysSomething && soundEnabled.value == true) textToSpeech.tryEmit(effect)
    }

    private companion object {
        /**
         * High-accuracy updates about every second, and never faster than every 500 ms.
         */
        val locationRequest: LocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(1000)
            .setFastestInterval(500)
    }
}
