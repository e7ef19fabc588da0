/*
 * Exercises the audio-guide trip list opened from Home's audio-guide image: its rows, its search,
 * its empty state and its offline info dialog. It also covers the audio dialog opened for a single
 * place. Rows are read as the texts shown in the list's RecyclerView, and every wait on
 * asynchronously loaded data or on navigation goes through await. Screens are reached by clicks or
 * by navigating the NavHost's controller directly, and checks read the current destination and the
 * back stack arguments.
 */
package pl.norririo.treespot.baseTreespot.ui.guide.audioGuide

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.baseTreespot.AppRun
import pl.norririo.treespot.baseTreespot.AppRun.Companion.await
import pl.norririo.treespot.baseTreespot.AppRun.Companion.currentDestination
import pl.norririo.treespot.baseTreespot.AppRun.Companion.navHost
import pl.norririo.treespot.baseTreespot.AppRun.Companion.texts
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.navigation.AppActivity
import pl.norririo.treespot.baseTreespot.ui.guide.trip.list.audiogGuide.TripAudioGuideFragment
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.featureAudioGuide.dialog.AudioDialogFragment
import pl.norririo.treespot.featureAudioGuide.dialog.OfflineInfoDialog
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId

/** The audio-guide trips list from Home and the audio dialog of a place, on the sample data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h1500dp")
class AudioGuideTripsTest {

    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun AppActivity.openTripsFromHome(): TripAudioGuideFragment {
        // Waits until Home has the image, clicks it, then waits until the trip list is the
        // NavHost's primary fragment and returns it.
        await { findViewById<View>(R.id.audioguide_img) }.performClick()
        return await { navHost().childFragmentManager.primaryNavigationFragment as? TripAudioGuideFragment }
    }

    private fun TripAudioGuideFragment.rows(): List<String> =
        texts(requireView().findViewById<RecyclerView>(R.id.audioguide_list_recycler_view))

    private fun TripAudioGuideFragment.offlineDialog() =
        childFragmentManager.findFragmentByTag("OFFLINE_INFO_DIALOG") as OfflineInfoDialog?

    @Test
    fun theListShowsAudioGuideTripsFiltersThemByNameAndOpensATripsGuide() {
        val activity = run.launch().get()
        val trips = activity.openTripsFromHome()
        await { trips.rows().takeIf { it.isNotEmpty() } }
        assertTrue("Old Town audio guide" in trips.rows() && "Riverside audio walk" in trips.rows())
        // "Town trip" is a trip of the sample, and this list leaves it out.
        assertTrue("Town trip" !in trips.rows())

        val search = trips.requireView().findViewById<BottomAppBar>(R.id.bottom_app_bar)
            .menu.findItem(R.id.app_bar_search).actionView as SearchView
        // Passing false only changes the query text without submitting it, and the list is
        // expected to filter on that text.
        search.setQuery("river", false)
        await { trips.rows().takeIf { "Old Town audio guide" !in it } }
        assertTrue("Riverside audio walk" in trips.rows())
        search.setQuery("nowhere", false)
        // A query that matches nothing shows the empty-list text.
        await { trips.requireView().findViewById<TextView>(R.id.audioguide_trip_empty_list).takeIf { it.visibility == View.VISIBLE } }

        // Back to "river", so the first row is the Riverside walk, and clicking it should open the
        // audio guide with item 23 in its arguments.
        search.setQuery("river", false)
        await { trips.requireView().findViewById<RecyclerView>(R.id.audioguide_list_recycler_view).findViewHolderForAdapterPosition(0) }
            .itemView.performClick()
        await { activity.currentDestination().takeIf { it == R.id.feature_audio_guide } }
        assertEquals(ItemId(23), activity.navHost().navController.currentBackStackEntry?.arguments?.getItemId())
    }

    @Test
    fun theOfflineInfoDialogAppearsOnTheFirstVisitOnlyAndOpensSettings() {
        val activity = run.launch().get()
        val firstVisit = activity.openTripsFromHome()
        // On the first visit the dialog shows, and its settings button leads to feature_settings.
        val dialog = await { firstVisit.offlineDialog()?.takeIf { it.dialog?.isShowing == true } }
        dialog.requireView().findViewById<View>(R.id.settings_button).performClick()
        await { activity.currentDestination().takeIf { it == R.id.feature_settings } }
        activity.navHost().navController.popBackStack()
        // After coming back from settings, the dialog shows again because it was never closed.
        val restored = await { firstVisit.offlineDialog()?.takeIf { it.dialog?.isShowing == true } }
        restored.requireView().findViewById<View>(R.id.close_button).performClick()
        // Closing it removes the fragment, so the lookup by tag returns null.
        await { Unit.takeIf { firstVisit.offlineDialog() == null } }

        activity.navHost().navController.popBackStack()
        await { activity.currentDestination().takeIf { it == R.id.homeFragment } }
        val secondVisit = activity.openTripsFromHome()
        await { secondVisit.rows().takeIf { it.isNotEmpty() } }
        // Once the list has loaded on the second visit, no dialog is attached.
        assertNull(secondVisit.offlineDialog())
    }

    @Test
    fun theAudioDialogShowsItsPlaceWithItsRecordingAndClosesWithoutOne() {
        val activity = run.launch().get()
        // Opens the audio dialog destination directly, with place 1 in the arguments.
        activity.navHost().navController.navigate(R.id.feature_audio_dialog, Bundle().putItemId(ItemId(1)))
        val dialog = await { activity.navHost().childFragmentManager.fragments.filterIsInstance<AudioDialogFragment>().firstOrNull() }
        val view = await { dialog.view?.takeIf { it.findViewById<TextView>(R.id.name).text.isNotEmpty() } }

        assertEquals(listOf("Market Square", "Rynek 1"), texts(view).take(2))
        // The category icon keeps its Photo in the view tag, so the test can check the image URL.
        assertTrue((view.findViewById<View>(R.id.category_icon).tag as Photo.Url).url.endsWith("/media/category-3.png"))
        val player = ViewModelProvider(dialog, KoinViewModelFactory(null, null))[PlayerViewModel::class.java]
        assertTrue(player.audioController!!.audio.source.endsWith("market-square-en.mp3"))

        view.findViewById<View>(R.id.close_button).performClick()
        await { activity.currentDestination().takeIf { it == R.id.homeFragment } }
        // Castle Hill has no recording: its dialog closes itself.
        activity.navHost().navController.navigate(R.id.feature_audio_dialog, Bundle().putItemId(ItemId(2)))
        // Right after navigate the dialog is the current destination. The wait below passes only
        // once the dialog has closed itself and Home is current again.
        assertEquals(R.id.feature_audio_dialog, activity.currentDestination())
        await { activity.currentDestination().takeIf { it == R.id.homeFragment } }
    }
}
