package pl.norririo.treespot.baseTreespot

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pl.norririo.treespot.baseTreespot.AppRun.Companion.await
import pl.norririo.treespot.baseTreespot.AppRun.Companion.currentDestination
import pl.norririo.treespot.baseTreespot.AppRun.Companion.navHost
import pl.norririo.treespot.baseTreespot.AppRun.Companion.texts
import pl.norririo.treespot.baseTreespot.navigation.AppActivity
import pl.norririo.treespot.baseTreespot.navigation.appNav.OutsideActivityAppNav
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.guideCommon.code.TreespotCode
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h1500dp")
class AppStartTest {

    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun launchRunsTheStartTasksAndReachesHomeWithTheItemsOfTheApi() {
        // launch runs the splash, the background service and the intro before returning the
        // AppActivity controller.
        val activity = run.launch().get()

        assertTrue(ApplicationPreferences().wasFirstTimeRun)
        assertEquals(R.id.homeFragment, activity.currentDestination())
        val places = activity.findViewById<View>(R.id.recommended_places)
        // The list fills in the background; waiting for its last name makes the full comparison
        // below stable, including the section title and the See more link.
        await { texts(places).takeIf { "Dumpling Bar" in it } }
        assertEquals(
            listOf("Recommended places", "See more", "Town Museum", "Market Square", "Castle Hill", "River Café", "Dumpling Bar"),
            texts(places)
        )
        assertEquals(listOf("Town trip", "Old Town audio guide", "Riverside audio walk"), texts(activity.findViewById(R.id.recommended_trips_list)))
        assertEquals("Summer Fair", texts(activity.findViewById(R.id.recommended_events_list)).first())
    }

    @Test
    fun aPushOffersItsItemAndOpensItOnOpenDetail() {
        // These extras take the place of a push payload carrying a type, an item id and a message.
        val activity = run.launch(bundleOf("type" to "item", "id" to "31", "message" to "The fair starts")).get()

        // The dialog appears after launch returns, so it is awaited instead of being read at once.
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("The fair starts", dialog.findViewById<TextView>(R.id.notification_text).text.toString())
        dialog.findViewById<View>(R.id.open_detail).performClick()

        await { activity.currentDestination().takeIf { it == R.id.feature_event_detail } }
        // The destination's arguments carry the pushed id.
        assertEquals(ItemId(31), activity.navHost().navController.currentBackStackEntry?.arguments?.getItemId())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aPushWithoutAnItemIdOpensTheItemOfItsUrlAndCloseOpensNothing() {
        // With no id in the extras, the item is taken from the item path of the URL.
        val placeActivity = run.launch(bundleOf("type" to "item", "url" to "https://guide.example/item/2")).get()
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<View>(R.id.open_detail).performClick()
        await { placeActivity.currentDestination().takeIf { it == R.id.feature_place_detail } }
        assertEquals(ItemId(2), placeActivity.navHost().navController.currentBackStackEntry?.arguments?.getItemId())

        // Reset so that getLatestDialog cannot return the dialog from the first launch.
        ShadowDialog.reset()
        // This push has no type; closing its dialog dismisses it and leaves the home screen in
        // place.
        val homeActivity = run.launch(bundleOf("url" to "https://guide.example/events?id=32", "message" to "Concert")).get()
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.close_button).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(R.id.homeFragment, homeActivity.currentDestination())
    }

    @Test
    fun codesComeFromTheItemPathOrTheIdParameterOnly() {
        // A numeric segment after an item path gives an Id, even with a language prefix or
        // trailing slash, and so does a numeric id parameter. A non-numeric segment gives None. A
        // code survives conversion to a Bundle and back.
        assertEquals(TreespotCode.Id(ItemId(7)), TreespotCode.from("https://guide.example/pl/items/7/"))
        assertEquals(TreespotCode.Id(ItemId(5)), TreespotCode.from("https://guide.example/open?id=5"))
        assertEquals(TreespotCode.None, TreespotCode.from("https://guide.example/item/castle"))
        assertEquals(TreespotCode.None, TreespotCode.from(""))
        assertEquals(TreespotCode.Id(ItemId(7)), TreespotCode.fromBundle(TreespotCode.from("/item/7").toBundle()))
    }

    @Test
    fun navigationFromOutsideOpensAppActivityAtItsDestinationAndTheFeatureGraphsAreThere() {
        val context = RuntimeEnvironment.getApplication()
        // openFood starts AppActivity through an intent, so the intent is taken from the shadow
        // application and the activity is built from it.
        OutsideActivityAppNav(context) {}.openFood()
        val intent: Intent = shadowOf(context).nextStartedActivity
        assertEquals(AppActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
        assertEquals(R.id.feature_places, activity.currentDestination())
        // The places feature graph opens with a categoryId argument of 10.
        assertEquals(10, activity.navHost().navController.currentBackStackEntry?.arguments?.getInt("categoryId"))
        val graph = activity.navHost().navController.graph
        // These feature graphs must be present in the navigation graph, and the quest home must
        // not be.
        listOf(R.id.feature_weather, R.id.feature_audio_guide, R.id.feature_audioguide_trips, R.id.feature_audio_dialog)
            .forEach { assertNotNull(graph.findNode(it)) }
        assertNull(graph.findNode(R.id.feature_quest_home))
    }
}
