package pl.norririo.treespot.featureAudioGuide

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.stubs.api.ApiStandIn
import pl.norririo.treespot.baseTreespot.service.BackgroundTaskServiceTest

/**
 * The sample data in the database (the app's Koin has the audio guide's module) and a location
 * that a test sets.
 */
class AudioGuideTestData {
    val app: Application = RuntimeEnvironment.getApplication()
    private val standIn = ApiStandIn(File("data/sample")).start()

    fun setUp() {
        TreespotApplication.application = app
        System.setProperty("treespot.apiUrl", standIn.url)
        BackgroundTaskServiceTest.updateFromApi()
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun tearDown() {
        standIn.stop()
        System.clearProperty("treespot.apiUrl")
    }

    /**
     * Fix time in milliseconds; it goes up by 60,000 after each fix.
     */
    private var time = 1000L

    fun setLocation(latitude: Double, longitude: Double) {
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // Inside apply, time is the Location's field, so the fixture's counter is named
            // through this@AudioGuideTestData; e.g. the first fix gets 1000 ms and 1,000,000,000
            // ns.
            time = this@AudioGuideTestData.time
            elapsedRealtimeNanos = this@AudioGuideTestData.time * 1_000_000
        })
        time += 60_000
    }

    /** Runs the main looper until [done] holds, while work on other threads finishes. */
    fun idleUntil(done: (() -> Boolean)? = null) {
        // Without a condition it runs all 40 rounds, about 2 s of sleeps; with one it stops early
        // or gives up after 300 rounds, about 15 s, without failing.
        repeat(if (done == null) 40 else 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done?.invoke() == true) return
            Thread.sleep(50)
        }
    }
}
