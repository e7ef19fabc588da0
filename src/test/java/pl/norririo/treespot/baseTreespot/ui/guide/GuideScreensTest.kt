/*
 * Drives the running app's place and event detail screens and its list screens through
 * appNavigation, then checks what the views show. Each test launches a fresh AppActivity through
 * AppRun. Data loads asynchronously, so every check on loaded data goes through await, which waits
 * until its lambda returns something non-null and hands that value back. The player's audio is
 * read from the PlayerViewModel held in the place detail's back stack entry.
 */
package pl.norririo.treespot.baseTreespot.ui.guide

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.audio_utils_library.Audio
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.library.photopager.PhotoPagerFragment
import pl.norririo.treespot.baseTreespot.AppRun
import pl.norririo.treespot.baseTreespot.AppRun.Companion.await
import pl.norririo.treespot.baseTreespot.AppRun.Companion.currentDestination
import pl.norririo.treespot.baseTreespot.AppRun.Companion.navHost
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.navigation.AppActivity
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.item.ItemId

/** Place and event detail and the lists, from the sample data through the app's navigation. */
@RunWith(RobolectricTestRunner::class)
class GuideScreensTest {

    private val run = AppRun()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // One test switches the default locale to Polish, and the default is process-wide, so it
        // is set back to English after every test.
        Locale.setDefault(Locale.ENGLISH)
        run.stop()
    }

    private fun AppActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun AppActivity.rows(id: Int) = findViewById<RecyclerView>(id).adapter!!.itemCount

    /**
     * Waits until the name view has text, which marks the detail as loaded. It returns the
     * activity so the call can chain onto launch.
     */
    private fun AppActivity.openPlace(id: Int): AppActivity {
        appNavigation.openPlaceDetail(ItemId(id))
        await { text(R.id.name).takeIf { it.isNotEmpty() } }
        return this
    }

    private fun AppActivity.placeAudio(): Audio? {
        // Gets the PlayerViewModel from the view model store of the feature_place_detail back
        // stack entry; the result is null while that model has no audio controller.
        val owner = navHost().navController.getViewModelStoreOwner(R.id.feature_place_detail)
        return ViewModelProvider(owner, KoinViewModelFactory(null, null))[PlayerViewModel::class.java].audioController?.audio
    }

    @Test
    fun aPlaceWithAllFieldsRendersThem() {
        Robolectric.setupContentProvider(CoroutineLocationInitProvider::class.java)
        // The granted permission and the simulated GPS fix let the detail show a distance to the
        // place, which the "from you" check below depends on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.0617
            longitude = 19.9373
        })
        val activity = run.launch().get().openPlace(1)

        assertEquals("Market Square", activity.text(R.id.name))
        assertTrue(activity.text(R.id.item_address).isNotEmpty())
        assertTrue(activity.text(R.id.place_description).isNotEmpty())
        assertTrue(activity.text(R.id.location_info).endsWith("from you"))
        assertEquals(2, activity.rows(R.id.relatedRoutes))
        assertEquals(1, activity.rows(R.id.events_in_place))
        // The two photos without a role; the thumbnail stays out.
        val pager = await { activity.navHost().childFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.findFragmentById(R.id.place_photo_pager_container) as? PhotoPagerFragment }
        // The pager fragment is found inside the current destination's child fragment manager, and
        // its view is the RecyclerView of photos.
        assertEquals(2, (pager.view as RecyclerView).adapter!!.itemCount)
        assertTrue((activity.placeAudio() as Audio.Url).url.endsWith("market-square-en.mp3"))

        activity.findViewById<View>(R.id.item_email).performClick()
        // The email row of a place with an address starts an ACTION_SENDTO intent, which
        // Robolectric records instead of opening.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aPlaceWithoutEmailGreysThatActionAndATapDoesNothing() {
        val activity = run.launch().get().openPlace(2)

        assertEquals(ContextCompat.getColor(activity, R.color.gray), activity.findViewById<TextView>(R.id.item_email_text).currentTextColor)
        activity.findViewById<View>(R.id.item_email).performClick()
        // No activity was recorded, so the tap on a place without an email started nothing.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun audioInTheCurrentLanguageComesFirstElseTheFirstRecording() {
        Locale.setDefault(Locale("pl"))
        val activity = run.launch().get().openPlace(1)
        // With Polish as the default locale, place 1 plays its Polish recording. Place 5 has no
        // Polish one and falls back to its first recording, the English file.
        assertTrue((activity.placeAudio() as Audio.Url).url.endsWith("market-square-pl.mp3"))

        activity.navHost().navController.popBackStack()
        activity.openPlace(5)
        // Retried until the URL matches, instead of asserting once on the player's current state.
        await { (activity.placeAudio() as? Audio.Url)?.url?.takeIf { it.endsWith("town-museum-en.mp3") } }
    }

    @Test
    fun anEventOfOneDayShowsOneDateAndAMultiDayEventTwo() {
        val activity = run.launch().get()
        activity.appNavigation.openEventDetail(ItemId(32))
        await { activity.text(R.id.name).takeIf { it == "Organ Concert" } }
        // A one-day event shows its date with a time range on one line and hides the second date
        // line.
        assertEquals("20.06.2026 19:00–21:00", activity.text(R.id.item_date))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.item_date_2).visibility)

        activity.appNavigation.openEventDetail(ItemId(31))
        await { activity.text(R.id.name).takeIf { it == "Summer Fair" } }
        // A multi-day event puts its start and its end on separate lines.
        assertEquals("3.07.2026 10:00", activity.text(R.id.item_date))
        assertEquals("5.07.2026 20:00", activity.text(R.id.item_date_2))
    }

    @Test
    fun aRelatedPlaceOpensItsDetail() {
        val activity = run.launch().get()
        activity.appNavigation.openEventDetail(ItemId(31))
        val places = await { activity.findViewById<RecyclerView>(R.id.event_related_places).takeIf { it.adapter!!.itemCount == 1 } }
        // Without a layout pass the RecyclerView has bound no view holders, and
        // findViewHolderForAdapterPosition would return null.
        places.layout(0, 0, 1000, 1000)
        places.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        await { activity.currentDestination().takeIf { it == R.id.feature_place_detail } }
        await { activity.text(R.id.name).takeIf { it == "Market Square" } }
    }

    @Test
    fun eachListShowsItsItemsAndTheFoodListOnlyCategory10() {
        val activity = run.launch().get()
        // Waits until the view with that id exists and its adapter reports exactly count rows,
        // then returns the RecyclerView.
        fun rowsOf(list: Int, count: Int) = await { activity.findViewById<RecyclerView>(list)?.takeIf { it.adapter?.itemCount == count } }

        activity.appNavigation.openPlaces()
        rowsOf(R.id.recycler_view, 5)
        activity.findViewById<EditText>(R.id.list_filter_view).setText("castle")
        // The filter text narrows the five places to the single one that matches "castle".
        rowsOf(R.id.recycler_view, 1)

        activity.appNavigation.openFood()
        val food = rowsOf(R.id.recycler_view, 2)
        food.layout(0, 0, 1000, 1000)
        // Compared as sets, so the order of the two food rows does not matter.
        val names = (0 until 2).map { food.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_name).text.toString() }
        assertEquals(setOf("Dumpling Bar", "River Café"), names.toSet())

        activity.appNavigation.openTrips()
        rowsOf(R.id.recycler_view, 3)

        activity.appNavigation.openEvents()
        rowsOf(R.id.events_event_list, 2)
    }
}
