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
import pl.norririo.library.audio_manager_library.database.current_place.CurrentPlacesRepository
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
    fun aFixNearAnUnvisitedPlacePostsItOnceAndMakesItCurrent() {
        // Trip 22: Town Museum (5), Market Square (1), Castle Hill (2).
        data.setLocation(50.0, 19.0)
        startGuide(22)
        data.idleUntil()
        assertEquals(emptyList<Int>(), postedPlaces())

        val found = mutableListOf<Int>()
        AudioGuidePreferences.newAudioPlace.observeForever { found += it.id }
        found.clear()
        // About 10 m from Market Square.
        data.setLocation(50.06179, 19.9373)
        data.idleUntil { effects.isNotEmpty() }
        assertEquals(listOf(1), postedPlaces())
        assertEquals(1, runBlocking { get<CurrentPlacesRepository>(CurrentPlacesRepository::class.java).getCurrentPlace(22) })

        // The next fix finds it again: the view model ignores the repeat.
        data.setLocation(50.06171, 19.9373)
        data.idleUntil { found.size == 2 }
        assertEquals(listOf(1, 1), found)
        assertEquals(listOf(1), postedPlaces())
    }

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
