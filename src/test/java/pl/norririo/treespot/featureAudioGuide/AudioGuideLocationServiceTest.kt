package pl.norririo.treespot.featureAudioGuide

import androidx.lifecycle.Observer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.audio_manager_library.database.visited_places.VisitedPlacesRepository
import pl.norririo.library.audio_manager_library.manager.AudioguideManager
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences
import pl.norririo.library.audio_manager_library.service.AudioguideMode

@RunWith(RobolectricTestRunner::class)
class AudioGuideLocationServiceTest {

    private val data = AudioGuideTestData()
    private val effects = mutableListOf<AudioGuideStreamingViewEffect>()

    @Before
    fun setUp() = data.setUp()

    private var service: AudioGuideLocationService? = null

    @After
    fun tearDown() {
        service?.onDestroy()
        data.idleUntil()
        data.tearDown()
    }

    private fun startGuide(tripId: Int): AudioGuideStreamingViewModel {
        AudioGuidePreferences.activeTripId = tripId
        AudioGuideLocationService.startService(data.app, AudioguideMode.WALKING)
        service = Robolectric.buildService(AudioGuideLocationService::class.java, shadowOf(data.app).nextStartedService).create().get()
        return AudioGuideStreamingViewModel(get(AudioguideManager::class.java)).apply {
            load(tripId)
            newAudioEffect.observeForever(Observer { event -> event?.getObject()?.let { effects += it } })
        }
    }

    private fun postedPlaces() = effects.map { (it as AudioGuideStreamingViewEffect.NewAudioPlace).audioPlace.id }

    @Test
    fun visitedPlacesAndOtherTripsPostNothing() {
        runBlocking { get<VisitedPlacesRepository>(VisitedPlacesRepository::class.java).addVisitedPlace(22, 1) }
        data.setLocation(50.0, 19.0)
        startGuide(22)
        data.setLocation(50.0617, 19.9373)
        data.idleUntil()
        // Dumpling Bar belongs to trip 23 only.
        data.setLocation(50.058, 19.942)
        data.idleUntil()
        assertEquals(emptyList<Int>(), postedPlaces())
    }
}
