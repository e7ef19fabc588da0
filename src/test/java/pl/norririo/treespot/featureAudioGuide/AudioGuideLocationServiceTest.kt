/*
 * Robolectric tests of AudioGuideLocationService together with AudioGuideStreamingViewModel on the
 * sample data. startGuide sets the active trip, starts the service in walking mode, builds it from
 * the recorded intent, and gets the view model through a Koin factory in a private ViewModelStore.
 * The view model's audio effects are gathered into effects. Each test first sets a far-away fix,
 * then moves close to a place and checks which place ids came through.
 */
package pl.norririo.treespot.featureAudioGuide

import android.app.NotificationManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesRepository
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences
import pl.norririo.library.audio_manager_library.service.AudioguideMode
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory

/** The location service posts the place of the active trip that a fix is near; the streaming view model filters. */
@RunWith(RobolectricTestRunner::class)
class AudioGuideLocationServiceTest {

    private val data = AudioGuideTestData()
    /**
     * postedPlaces casts every gathered effect to NewAudioPlace, so any other kind of effect fails
     * the test there.
     */
    private val effects = mutableListOf<AudioGuideStreamingViewEffect>()
    private val viewModels = ViewModelStore()
    private var service: ServiceController<AudioGuideLocationService>? = null

    @Before
    fun setUp() = data.setUp()

    @After
    fun tearDown() {
        // A view model left observing the app-wide place events would take the next test's events.
        viewModels.clear()
        service?.destroy()
        data.idleUntil()
        data.tearDown()
    }

    private fun startGuide(tripId: Int): AudioGuideStreamingViewModel {
        // The trip id is set before the service starts, so the service watches that trip's places.
        AudioGuidePreferences.activeTripId = tripId
        AudioGuideLocationService.startService(data.app, AudioguideMode.WALKING)
        service = Robolectric.buildService(AudioGuideLocationService::class.java, shadowOf(data.app).nextStartedService).create()
        return ViewModelProvider(viewModels, KoinViewModelFactory(null, null))[AudioGuideStreamingViewModel::class.java].apply {
            load(tripId)
            // Each event's object is taken once through getObject, and only non-null ones are
            // kept.
            newAudioEffect.observeForever(Observer { event -> event?.getObject()?.let { effects += it } })
        }
    }

    private fun postedPlaces() = effects.map { (it as AudioGuideStreamingViewEffect.NewAudioPlace).audioPlace.id }

    /** Sets the location and waits until the service has posted a place for it. */
    private fun fixPostingAPlace(latitude: Double, longitude: Double) {
        // Kept by identity, so a new post of an equal value still counts as new.
        val lastPost = AudioGuidePreferences.newAudioPlaceEvent.value
        data.setLocation(latitude, longitude)
        // The wait gives up quietly after its rounds, and the assertions that follow then judge
        // the outcome.
        data.idleUntil { AudioGuidePreferences.newAudioPlaceEvent.value !== lastPost }
        data.idleUntil()
    }

    @Test
    fun aFixNearAnUnvisitedPlacePostsItAndARepeatIsIgnored() {
        data.setLocation(50.0, 19.0)
        startGuide(22)
        // Lets the service and view model settle on the far-away fix before any place is
        // approached.
        data.idleUntil()
        // A channel of no importance can't carry a foreground service's notification.
        val channel = data.app.getSystemService(NotificationManager::class.java).getNotificationChannel("audioguide_service")
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, channel.importance)
        // Market Square, the trip's second place.
        fixPostingAPlace(50.0617, 19.9373)
        assertEquals(listOf(1), postedPlaces())

        // A fix next to the same place adds nothing: the list stays at place 1.
        fixPostingAPlace(50.0618, 19.9373)
        assertEquals(listOf(1), postedPlaces())
    }

    @Test
    fun placesArrivingWhileListeningAreIgnored() {
        data.setLocation(50.0, 19.0)
        val viewModel = startGuide(22)
        // While listening the view model drops what the service posts; fixPostingAPlace still
        // waits for that post, so the empty list shows the drop.
        viewModel.startListening()
        data.idleUntil()
        fixPostingAPlace(50.0617, 19.9373)
        assertEquals(emptyList<Int>(), postedPlaces())

        viewModel.stopListening()
        fixPostingAPlace(50.0618, 19.9373)
        assertEquals(listOf(1), postedPlaces())
    }

    @Test
    fun visitedPlacesAndOtherTripsPostNothing() {
        // Place 1 of trip 22 is marked visited before the guide starts.
        runBlocking { get<VisitedPlacesRepository>(VisitedPlacesRepository::class.java).addVisitedPlace(22, 1) }
        data.setLocation(50.0, 19.0)
        startGuide(22)
        // No wait for a post here, since none is expected; a plain idle gives the service its
        // chance.
        data.setLocation(50.0617, 19.9373)
        data.idleUntil()
        // Dumpling Bar belongs to trip 23 only.
        data.setLocation(50.058, 19.942)
        data.idleUntil()
        assertEquals(emptyList<Int>(), postedPlaces())
    }
}
