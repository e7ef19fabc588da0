/*
 * Robolectric tests that drive the home screen of an AppActivity started through AppRun. They tap
 * widget rows, "see more" buttons, the search box, the language flag and the drawer, then check
 * where the app's navigation lands. Most checks share one path: openedWith waits for a destination
 * and reads the ItemId from its back-stack arguments, and back pops to home and waits for home's
 * lists again. A tapped trip instead starts MainMapFeatureActivity, which startedMapWithTrip reads
 * from Robolectric's record of started activities. Every check after a tap goes through await,
 * because the screens fill in after the tap returns.
 */
package pl.norririo.treespot.baseTreespot.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.nio.file.Files
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.treespot.baseTreespot.AppRun
import pl.norririo.treespot.baseTreespot.AppRun.Companion.await
import pl.norririo.treespot.baseTreespot.AppRun.Companion.currentDestination
import pl.norririo.treespot.baseTreespot.AppRun.Companion.navHost
import pl.norririo.treespot.baseTreespot.AppRun.Companion.texts
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.navigation.AppActivity
import pl.norririo.treespot.baseTreespot.ui.guide.mainMap.MainMapFeatureActivity
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId

/**
 * The class-wide qualifiers give a 1000 by 1500 dp screen; the scroll test overrides them with a
 * smaller one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h1500dp")
class HomeTest {

    private var run = AppRun()

    @After
    fun stop() = run.stop()

    /**
     * Launches the app and returns only once the recommended events list shows some text, so each
     * test starts from a home screen with its widgets filled.
     */
    private fun home(): AppActivity = run.launch().get().also { activity: AppActivity ->
        await<Any> { texts(activity.findViewById(R.id.recommended_events_list)).takeIf { it.isNotEmpty() } }
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !! then
     * fails the test at this point.
     */
    private fun AppActivity.tapRow(list: Int, position: Int) =
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /**
     * Looks the view up inside its parent widget because several widgets reuse the same button id;
     * recommended_list_see_more_button sits in both the places and the trips widget.
     */
    private fun AppActivity.tap(parent: Int, view: Int) =
        findViewById<View>(parent).findViewById<View>(view).performClick()

    private fun AppActivity.openedWith(destination: Int): ItemId? {
        // The takeIf gives null until the destination matches, so this holds the test until
        // navigation has landed there.
        await { currentDestination().takeIf { it == destination } }
        // Gives null when the entry has no arguments or no ItemId in them, as with the list
        // screens reached from the "see more" buttons.
        return navHost().navController.currentBackStackEntry?.arguments?.getItemId()
    }

    private fun AppActivity.back() {
        navHost().navController.popBackStack()
        // Waits for both the home destination and home's places list, so a tap that follows finds
        // home's views in place.
        await { currentDestination().takeIf { it == R.id.homeFragment } }
        await { findViewById<View>(R.id.recommended_places_list) }
    }

    private fun AppActivity.startedMapWithTrip(tripId: Int) {
        // nextStartedActivity consumes the recorded intent, so each call checks the next activity
        // started after the previous check.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(MainMapFeatureActivity::class.java.name, intent.component?.className)
        // The match is on text: for trip 22, any extra whose string form contains "22" passes, and
        // an intent with no extras fails at the !!.
        assertTrue(intent.extras!!.keySet().any { intent.extras!!.get(it).toString().contains(tripId.toString()) })
    }

    @Test
    fun eachWidgetOpensItsItemsAndItsListAndTheButtonsOpenTheTownTripAndTheAudioGuide() {
        val activity = home()
        // Row 0 of the places widget opens place 5.
        activity.tapRow(R.id.recommended_places_list, 0)
        assertEquals(ItemId(5), activity.openedWith(R.id.feature_place_detail))
        activity.back()
        activity.tap(R.id.recommended_places, R.id.recommended_list_see_more_button)
        activity.openedWith(R.id.feature_places)
        activity.back()

        // A trip row starts the map activity rather than navigating, so home stays the current
        // destination and no back() is needed before the next tap.
        activity.tapRow(R.id.recommended_trips_list, 1)
        activity.startedMapWithTrip(22)
        activity.tap(R.id.recommended_trips, R.id.recommended_list_see_more_button)
        activity.openedWith(R.id.feature_trips)
        activity.back()

        activity.tapRow(R.id.recommended_events_list, 1)
        assertEquals(ItemId(32), activity.openedWith(R.id.feature_event_detail))
        activity.back()
        // The events widget has its own "see more" id, unlike the places and trips widgets.
        activity.tap(R.id.recommended_events, R.id.recommended_event_list_see_more_button)
        activity.openedWith(R.id.feature_events)
        activity.back()

        // The town trip button opens the map with trip 21, and the row tapped above opened it with
        // trip 22.
        activity.findViewById<View>(R.id.town_trip_see).performClick()
        activity.startedMapWithTrip(21)
        activity.findViewById<View>(R.id.audioguide_img).performClick()
        // The audio guide is checked by the parent graph of the current destination, so any screen
        // inside feature_audioguide_trips passes.
        await { activity.navHost().navController.currentDestination?.parent?.id?.takeIf { it == R.id.feature_audioguide_trips } }
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp")
    fun aScrollOnTheScreenOpenedFromHomeLeavesHomesGoneViewAlone() {
        // On the smaller 400 by 600 dp screen set for this test, home's content can scroll.
        val activity = home()
        // The window tells its scroll listeners of a scroll on its next frame, which no run here
        // draws: the test tells them as the frame would.
        fun frameAfterAScroll() = ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged")
            .apply { isAccessible = true }.invoke(activity.window.decorView.viewTreeObserver)
        // Leaves home for the places list, so the scroll signal below reaches the app while home's
        // views are out of sight.
        activity.tap(R.id.home_fragment_root, R.id.food_title)
        activity.openedWith(R.id.feature_places)
        frameAfterAScroll()
        // Home again: its scroll moves its logo on.
        activity.back()
        // A scroll of 175 px should move the logo about halfway, as the assertion below checks.
        activity.findViewById<View>(R.id.home_scroll_view).scrollTo(0, 175)
        frameAfterAScroll()
        // Draws one frame into a bitmap so that work waiting for the next frame runs before the
        // logo's progress is read.
        activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        assertEquals(0.5f, activity.findViewById<MotionLayout>(R.id.logo).progress, 0.01f)
    }

    @Test
    fun aWidgetWithoutItemsIsHidden() {
        // The default run is stopped before it is replaced, since @After stops only the run held
        // in the field.
        run.stop()
        val data = Files.createTempDirectory("guide").toFile()
        // Replaces every "PLACE" type in a copy of the sample items with "OTHER", so the home
        // screen gets no places while its trips stay.
        File(data, "items.json").writeText(File("data/sample/items.json").readText().replace("\"PLACE\"", "\"OTHER\""))
        run = AppRun(data)
        val activity = home()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recommended_places).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recommended_trips).visibility)
        data.deleteRecursively()
    }

    @Test
    fun theFlagSwitchesTheAppBetweenEnglishAndPolish() {
        val controller = run.launch()
        // findViewById may give null here, and then orEmpty gives an empty list, so the awaits
        // keep polling rather than fail.
        fun places() = controller.get().findViewById<View?>(R.id.recommended_places)?.let(::texts).orEmpty()
        await { places().takeIf { "Castle Hill" in it } }

        // Starting in English, one tap switches the places widget and its title to Polish, and a
        // second tap switches them back.
        controller.get().findViewById<View>(R.id.country_flag).performClick()
        await { places().takeIf { "Wzgórze Zamkowe" in it } }
        assertTrue("Polecane miejsca" in places())
        assertEquals(Locale("pl"), LanguageManager.currentLocale)

        controller.get().findViewById<View>(R.id.country_flag).performClick()
        await { places().takeIf { "Castle Hill" in it && "Recommended places" in it } }
        assertEquals(Locale("en"), LanguageManager.currentLocale)
    }

    @Test
    fun searchListsWhatMatchesOpensThePickedPlaceAndBackClosesItFirst() {
        val activity = home()
        fun search() = activity.findViewById<View>(R.id.home_global_search)
        fun query() = search().findViewById<EditText>(R.id.query_edit_text_view)
        // Leaves out the first of the search view's texts, so an empty query gives an empty list.
        fun results() = texts(search()).drop(1)
        query().requestFocus()
        query().setText("trip")
        // "trip" matches two entries, and the await returns the list it waited for so it can be
        // compared.
        assertEquals(listOf("Town trip", "Trips"), await { results().takeIf { it.isNotEmpty() } })
        query().setText("")
        await { results().takeIf { it.isEmpty() } }

        // Upper-case "CASTLE" still finds "Castle Hill", so the matching ignores case.
        query().setText("CASTLE")
        await { results().takeIf { it == listOf("Castle Hill") } }
        // single() fails unless exactly one view in the search view shows "Castle Hill".
        arrayListOf<View>().apply { search().findViewsWithText(this, "Castle Hill", View.FIND_VIEWS_WITH_TEXT) }
            .single().performClick()
        assertEquals(ItemId(2), activity.openedWith(R.id.feature_place_detail))
        activity.back()

        query().requestFocus()
        // Idling the main looper lets the posted work from the focus change run before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle()
        // With the query focused, the first back is taken by the search and the activity stays;
        // only the second back finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDrawerAndTheShortcutsNavigate() {
        val activity = home()
        // Reports whether the start drawer is open, drawing a frame on each call so the slide
        // moves on between polls.
        fun drawerOpen(): Boolean {
            // The drawer slides as the screen is drawn: each frame moves it on.
            val screen = activity.window.decorView
            screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
            return activity.findViewById<DrawerLayout>(R.id.app_root).isDrawerOpen(GravityCompat.START)
        }
        // openMenu itself is not awaited, so the helper waits until frames have opened the drawer.
        fun openMenu() = activity.openMenu().also { await { Unit.takeIf { drawerOpen() } } }
        // Waits until the drawer reports closed, after an item in it has been picked.
        fun drawerClosed() = await { Unit.takeUnless { drawerOpen() } }
        openMenu()
        activity.tap(R.id.layout_drawer, R.id.events_ic)
        activity.openedWith(R.id.feature_events)
        drawerClosed()
        activity.back()
        openMenu()
        activity.tap(R.id.layout_drawer, R.id.settings_ic)
        activity.openedWith(R.id.feature_settings)
        drawerClosed()
        activity.back()

        activity.tap(R.id.home_fragment_root, R.id.food_title)
        activity.openedWith(R.id.feature_places)
        // The food shortcut opens the places list filtered to category 10.
        assertEquals(10, activity.navHost().navController.currentBackStackEntry?.arguments?.getInt("categoryId"))
    }
}
