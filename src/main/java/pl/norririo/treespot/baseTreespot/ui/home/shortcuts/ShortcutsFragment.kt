/*
 * Shows the home-screen shortcuts, each an icon and title pair, and forwards taps to the
 * ShortcutsPort reached through ParentFragmentDelegate. onCreateView inflates the view binding.
 * Then onViewCreated goes through seven shortcuts, setting each icon's spoken description and
 * passing both views with one action to compoundClick. The fragment does no navigation itself, and
 * every target is chosen by the port.
 */
package pl.norririo.treespot.baseTreespot.ui.home.shortcuts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.view_utils_library.compoundClick
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.databinding.FragmentShortcutsBinding

class ShortcutsFragment : Fragment(R.layout.fragment_shortcuts) {

    /**
     * As a delegated property, the port is fetched through ParentFragmentDelegate on each use, and
     * here it is used only inside click actions, after the view exists.
     */
    private val shortcutsPort: ShortcutsPort by ParentFragmentDelegate()

    /**
     * It is assigned in onCreateView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentShortcutsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root returned here is the view onViewCreated receives, so the binding and the
        // displayed view are the same tree.
        binding = FragmentShortcutsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Screen readers hear the generic icon word and the shortcut label joined by one space,
        // for example the icon string, a space, then the town_tour string, and each shortcut below
        // builds its description the same way.
        binding.townTripIc.contentDescription =
            getString(R.string.icon) + " " + getString(R.string.town_tour)
        // Icon and title share one action, so tapping either opens the same target.
        compoundClick(
            binding.townTripIc,
            binding.townTripTitle,
        ) {
            // trip id of the town tour
            shortcutsPort.openTripDetail(21)
        }

        binding.foodIc.contentDescription =
            getString(R.string.icon) + " " + getString(R.string.gastronomy)
        compoundClick(
            binding.foodIc,
            binding.foodTitle,
        ) {
            shortcutsPort.openFood()
        }

        binding.eventsIc.contentDescription =
            getString(R.string.icon) + " " + getString(R.string.events)
        compoundClick(
            binding.eventsIc,
            binding.eventsTitle,
        ) {
            shortcutsPort.openEvents()
        }

        binding.mapIc.contentDescription =
            getString(R.string.icon) + " " + getString(R.string.map)
        compoundClick(
            binding.mapIc,
            binding.mapTitle,
        ) {
            shortcutsPort.openMap()
        }

        binding.qrIc.contentDescription =
            getString(R.string.icon) + " " + getString(R.string.qr_codes)
        compoundClick(
            binding.qrIc,
            binding.qrTitle,
        ) {
            shortcutsPort.openQrFinder()
        }

        binding.tripsIc.contentDescription =
            getString(R.string.icon) + " " + getString(R.string.routes)
        compoundClick(
            binding.tripsIc,
            binding.tripsTitle,
        ) {
            shortcutsPort.openTrips()
        }

        binding.audioIc.contentDescription =
            getString(R.string.icon) + " " + getString(R.string.audio_guide)
        compoundClick(
            binding.audioIc,
            binding.audioTitle,
        ) {
            shortcutsPort.openAudioGuide()
        }

    }
}
