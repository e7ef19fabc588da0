/*
 * Runs as a foreground location service that turns each successful location fix into a lookup of
 * the audio place for the active trip, then publishes any match. The companion's startService
 * stores the guide mode in AudioGuidePreferences before starting the service, and the lazily built
 * checker reads that mode on the first fix. onCreate posts the ongoing notification and then
 * subscribes to location updates. Each Success state launches an IO coroutine in the service's own
 * scope, and onDestroy cancels that scope. Results leave the service only through
 * AudioGuidePreferences LiveData, so listeners need no binding.
 */
package pl.norririo.treespot.featureAudioGuide

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleService
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pl.norririo.library.audio_manager_library.database.audio_trip.AudioTripRepository
import pl.norririo.library.audio_manager_library.database.current_place.CurrentPlacesRepository
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesRepository
import pl.norririo.library.audio_manager_library.service.AudioGuideLocationChecker
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences
import pl.norririo.library.audio_manager_library.service.AudioguideMode
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.postEvent
import pl.norririo.treespot.commonAudio.R
import kotlin.coroutines.CoroutineContext

/**
 * Foreground service that observes the user's location and posts
 * the audio place found for it in the active trip.
 */
class AudioGuideLocationService : LifecycleService(), CoroutineScope {
    /**
     * Parent of every coroutine launched here; cancelling it in onDestroy cancels checks still
     * running for earlier fixes.
     */
    private val job = Job()
    /**
     * Main is only the default; each location check switches to IO explicitly.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.Main

    /**
     * Koin resolves these on first access, which happens inside the checker's lazy initializer.
     */
    private val audioTripRepository: AudioTripRepository by inject()
    private val visitedPlacesRepository: VisitedPlacesRepository by inject()
    private val currentPlacesRepository: CurrentPlacesRepository by inject()


    /**
     * Location checker for audio guide, created with the mode stored in preferences.
     */
    private val audioGuideLocationChecker: AudioGuideLocationChecker by lazy {
        // Built once per service instance, so a mode stored after the first fix takes effect only
        // when the service is created again.
        AudioGuideLocationChecker(
            audioGuideMode = AudioGuidePreferences.mode,
            audioTripRepository = audioTripRepository,
            visitedPlacesRepository = visitedPlacesRepository,
            currentPlacesRepository = currentPlacesRepository
        )
    }

    override fun onCreate() {
        super.onCreate()

        //Foreground service
        val notificationChannelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(
                "audioguide_service",
                "Audioprzewodnik"
            )
        } else { "" }

        val notification: Notification = NotificationCompat.Builder(this, notificationChannelId)
            .setOngoing(true)
            .setSmallIcon(R.drawable.audioguide_service_icon)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentTitle(getString(R.string.hit_the_road_with_audio_guide))
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        // From API 29 the service declares the location foreground type to match its work; both
        // branches use the same notification id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                4823,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            startForeground(4823, notification)
        }

        //location detecting
        val locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setInterval(5000)
            .setFastestInterval(1000)

        // Requests high accuracy fixes every 5000 ms, accepting them as often as every 1000 ms;
        // any state other than Success is ignored, so no check runs without a location.
        observeLocation(locationRequest, null) { locationState ->
            if (locationState is LocationState.Success) {
                // Each fix gets its own IO coroutine, so checks for fixes arriving in quick
                // succession can run at the same time.
                launch(Dispatchers.IO) {
                    // Only latitude and longitude come from the fix; altitude is always 0.0.
                    val latLng = object : LatLngAlt {
                        override val latitude = locationState.location.latitude
                        override val longitude = locationState.location.longitude
                        override val altitude = 0.0
                    }
                    // The active trip id is read again for every fix, so a trip change applies
                    // without a restart; a null result means there is nothing to play, and nothing
                    // is posted.
                    audioGuideLocationChecker.checkLocation(
                        activeTripId = AudioGuidePreferences.activeTripId,
                        location = latLng
                    )?.let { placeToPlayAudioFor ->
                        /**
                         * Posting new audio place to play to LiveData and as an event.
                         */
                        AudioGuidePreferences.newAudioPlace.postValue(placeToPlayAudioFor)
                        // postValue is used because this runs off the main thread.
                        AudioGuidePreferences.newAudioPlaceEvent.postEvent(placeToPlayAudioFor)
                    }
                }
            }
        }
    }

    /**
     * Creating notification channel for foreground service. Its importance is low: a service's
     * notification on a channel of no importance is refused from Android 8.1.
     *
     * @param channelId Channel id.
     * @param channelName Channel name.
     * @return Channel id.
     */
    private fun createNotificationChannel(
        channelId: String,
        channelName: String
    ): String {
        val chan = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not change its importance, so running
        // onCreate again is harmless.
        manager.createNotificationChannel(chan)

        // The id is returned so the caller can pass it straight to the notification builder.
        return channelId
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the coroutines launched for location checks after the lifecycle teardown in
        // super.
        job.cancel()
    }

    companion object {
        /**
         * Starts the service.
         *
         * @param context Context.
         * @param audioGuideMode Mode of the audio guide.
         */
        fun startService(context: Context, audioGuideMode: AudioguideMode) {
            // Stored before the start request so that the checker, built on the first fix, sees
            // this mode.
            AudioGuidePreferences.mode = audioGuideMode
            // startForegroundService obliges the service to call startForeground soon after
            // starting, which onCreate does before it subscribes to locations.
            ContextCompat.startForegroundService(context, Intent(context, AudioGuideLocationService::class.java))
        }

        /**
         * Stops the service.
         *
         * @param context Context.
         */
        fun stopService(context: Context) {
            context.stopService(Intent(context, AudioGuideLocationService::class.java))
        }
    }

}
