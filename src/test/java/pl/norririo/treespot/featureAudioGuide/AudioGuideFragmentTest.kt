/*
 * Robolectric tests of the audio guide screen for trip 22, launched through AppRun with a
 * simulated GPS fix. The rows come from the list adapter's currentList and are rendered by
 * shownRows as strings, so the order, type and distance of each row is checked in one comparison.
 * The first test skips the current place, starts the guide, builds the location service from the
 * intent that was started, and feeds it a fix that opens the audio dialog. The second test turns
 * the location providers off and expects the same rows without distances.
 */
package pl.norririo.treespot.featureAudioGuide

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.treespot.baseTreespot.AppRun
import pl.norririo.treespot.baseTreespot.AppRun.Companion.await
import pl.norririo.treespot.baseTreespot.AppRun.Companion.currentDestination
import pl.norririo.treespot.baseTreespot.AppRun.Companion.navHost
import pl.norririo.treespot.baseTreespot.navigation.AppActivity
import pl.norririo.treespot.featureAudioGuide.list.AudioGuideAdapter
import pl.norririo.treespot.featureAudioGuide.list.viewData.ViewType
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId

/** A trip's audio guide from the sample data (trip 22: Town Museum, Market Square, Castle Hill). */
@RunWith(RobolectricTestRunner::class)
class AudioGuideFragmentTest {

    private val run = AppRun()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Nullable so that stop() can run when a test fails before launching or never starts the
     * service.
     */
    private var controller: ActivityController<AppActivity>? = null
    private var service: ServiceController<AudioGuideLocationService>? = null

    @After
    fun stop() {
        // Clears the screen's view models and ends the service, so their location sessions end
        // with this test.
        controller?.pause()?.stop()?.destroy()
        service?.destroy()
        // Ends a second test's teardown step only after awaiting, so queued work from the
        // destroyed screen and service runs before the app run stops.
        await { true }
        run.stop()
    }

    private fun AppActivity.rows() =
        (findViewById<RecyclerView>(R.id.audio_guide_list).adapter as AudioGuideAdapter).currentList

    /** Each row as "type name distance" (whole metres); a header as its type. */
    private fun AppActivity.shownRows() = rows().map {
        // A row with no position is a header and shows its type alone; trim drops the trailing
        // space when the distance is null, e.g. "Other Market Square" with location off.
        if (it.position == null) "${it.type}" else "${it.type} ${it.name} ${it.distanceFromUser?.inWholeMeters() ?: ""}".trim()
    }

    @Test
    fun listsCurrentNextAndVisitedPlacesWithDistancesSkipMarksTheCurrentVisitedAndTheGuideOpensAReachedPlace() {
        // The location library's init provider is set up by hand, before launch, and fine and
        // coarse location are granted so the screen can get fixes.
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The expected rows put this fix at Town Museum, 0 m away, with Market Square 360 m and
        // Castle Hill 678 m off.
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.06
            longitude = 19.933
        })
        val activity = run.launch().also { controller = it }.get()
        activity.appNavigation.openAudioGuideDetail(ItemId(22))
        await { activity.rows().takeIf { it.isNotEmpty() } }
        assertEquals(
            listOf("CurrentHeader", "Current Town Museum 0", "OtherHeader", "Other Market Square 360", "Other Castle Hill 678"),
            activity.shownRows()
        )
        // Adapter position 1 is the first place row, right after the current header.
        val current = activity.findViewById<RecyclerView>(R.id.audio_guide_list).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("0 m from you", current.findViewById<TextView>(R.id.item_location_info).text.toString())

        // The row's action moves Town Museum under a visited header, and Market Square becomes
        // current.
        current.findViewById<TextView>(R.id.action_button).performClick()
        await { activity.rows().takeIf { rows -> rows.any { it.type == ViewType.Visited } } }
        assertEquals(
            listOf("CurrentHeader", "Current Market Square 360", "OtherHeader", "Other Castle Hill 678", "VisitedHeader", "Visited Town Museum 0"),
            activity.shownRows()
        )

        // The started guide's service finds the user at Market Square: its audio opens.
        activity.findViewById<View>(R.id.guide_button).performClick()
        // Robolectric records a started service without creating it, so the test builds it from
        // the recorded intent.
        service = Robolectric.buildService(AudioGuideLocationService::class.java, shadowOf(app).nextStartedService).create()
        await { true }
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.0617
            longitude = 19.9373
            // A later elapsed time than the first fix, which left this field at zero.
            elapsedRealtimeNanos = 60_000_000_000
        })
        await { activity.currentDestination().takeIf { it == R.id.feature_audio_dialog } }
        // Id 1 is Market Square, the place this fix reaches.
        assertEquals(1, activity.navHost().navController.currentBackStackEntry!!.arguments!!.getItemId()!!.id)
    }

    @Test
    fun withLocationOffThePlacesComeWithoutDistances() {
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // With both providers off no fix arrives, and the places keep their order but show no
        // distances.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locationManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val activity = run.launch().also { controller = it }.get()
        activity.appNavigation.openAudioGuideDetail(ItemId(22))
        await { activity.rows().takeIf { it.isNotEmpty() } }
        assertEquals(
            listOf("CurrentHeader", "Current Town Museum", "OtherHeader", "Other Market Square", "Other Castle Hill"),
            activity.shownRows()
        )
    }
}
