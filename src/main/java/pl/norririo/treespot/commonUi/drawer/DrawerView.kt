/*
 * Sets up the navigation drawer's icons. Each icon gets an accessibility label and a click handler
 * that opens a destination through AppNavigation. The class keeps no view state of its own.
 * initClicks must be passed the already inflated drawer layout, because it binds the generated
 * LayoutDrawerBinding to that view group and fails if the expected icon views are missing.
 */
package pl.norririo.treespot.commonUi.drawer

import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.features.FeatureFlags
import pl.norririo.treespot.commonUi.R
import pl.norririo.treespot.commonUi.databinding.LayoutDrawerBinding

class DrawerView(
    private val appNavigation: AppNavigation,
    val activity: FragmentActivity,
    val featureFlags: FeatureFlags,
    private val openUserPanel: () -> Unit
) {

    fun initClicks(drawerView: ViewGroup) {
        val layoutDrawerBinding = LayoutDrawerBinding.bind(drawerView)

        // Each label joins the localized icon string, a space and the destination's string. For
        // example, the map entry gets R.string.icon followed by R.string.map, so screen readers
        // announce both the kind of element and where it leads.
        layoutDrawerBinding.townTripIc.contentDescription =
            "${activity.getString(R.string.icon)} ${activity.getString(R.string.town_tour)}"
        // The handler only captures appNavigation, so a tap calls into it at the moment of the
        // click, not at setup time.
        layoutDrawerBinding.townTripIc.onClick { appNavigation.openTrips() }

        layoutDrawerBinding.foodIc.contentDescription =
            "${activity.getString(R.string.icon)} ${activity.getString(R.string.gastronomy)}"
        layoutDrawerBinding.foodIc.onClick { appNavigation.openFood() }

        layoutDrawerBinding.eventsIc.contentDescription =
            "${activity.getString(R.string.icon)} ${activity.getString(R.string.events)}"
        layoutDrawerBinding.eventsIc.onClick { appNavigation.openEvents() }

        layoutDrawerBinding.mapIc.contentDescription =
            "${activity.getString(R.string.icon)} ${activity.getString(R.string.map)}"
        layoutDrawerBinding.mapIc.onClick { appNavigation.openMap() }

        layoutDrawerBinding.audioIc.contentDescription =
            "${activity.getString(R.string.icon)} ${activity.getString(R.string.audio_guide)}"
        layoutDrawerBinding.audioIc.onClick { appNavigation.openAudioGuide() }

        layoutDrawerBinding.qrIc.contentDescription =
            "${activity.getString(R.string.icon)} ${activity.getString(R.string.qr_codes)}"
        layoutDrawerBinding.qrIc.onClick { appNavigation.openQr() }

        // Both townTripIc and tripsIc call openTrips, so two entries with different labels lead to
        // the same screen.
        layoutDrawerBinding.tripsIc.contentDescription =
            "${activity.getString(R.string.icon)} ${activity.getString(R.string.routes)}"
        layoutDrawerBinding.tripsIc.onClick { appNavigation.openTrips() }

        layoutDrawerBinding.settingsIc.contentDescription =
            "${activity.getString(R.string.icon)} ${activity.getString(R.string.settings)}"
        layoutDrawerBinding.settingsIc.onClick { appNavigation.openSettings() }


    }
}
