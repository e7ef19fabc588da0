/*
 * Maps navigation state onto the bottom sheet's views. The owner calls setNavigation for the
 * travel type, panel colour and sheet state, then the bind methods for each figure. The binding is
 * found once, at construction, under the view with id sliding, while the BottomSheetBehavior is
 * looked up on each use. Each figure row goes through bind, which shows or hides its icon and text
 * together and fills the text only when the row is shown. Missing per-type travel times show a
 * dash instead of being hidden.
 */
package pl.norririo.library.navigationViewLibrary

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.roundToInt
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.treespot.baseTreespot.databinding.NavigationSlidingPanelBinding

/**
 * Fills the navigation's bottom panel (navigation_sliding_panel, id sliding) inside [view].
 */
class NavigationViewBinder(view: View) {

    private val binding = NavigationSlidingPanelBinding.bind(view.findViewById(R.id.sliding))
    private val context = view.context

    /**
     * A getter, so BottomSheetBehavior.from runs on each access; it throws unless sliding is a
     * direct child of a CoordinatorLayout and has a BottomSheetBehavior.
     */
    private val behavior get() = BottomSheetBehavior.from(binding.sliding)

    /**
     * Marks the travel type in use; the panel's background turns to the error colour while
     * [errorState] lasts.
     */
    fun setNavigation(
        visibleState: Boolean,
        errorState: Boolean,
        navigationType: NavigationTypes,
        showBottomSheetPanel: Boolean
    ) {
        binding.sliding.isVisible = visibleState
        // Every type's icon and label are dimmed to UNSELECTED_ALPHA except the pair for
        // navigationType, which stays at full alpha; e.g. bike leaves walk and car at 0.4.
        mapOf(
            NavigationTypes.walk to listOf(binding.imageWalk, binding.textWalk),
            NavigationTypes.bike to listOf(binding.imageBike, binding.textBike),
            NavigationTypes.car to listOf(binding.imageCar, binding.textCar)
        ).forEach { (type, views) -> views.forEach { it.alpha = if (type == navigationType) 1f else UNSELECTED_ALPHA } }
        binding.navigationBg.setBackgroundColor(
            context.getColor(if (errorState) R.color.navigation_error else R.color.navigation_panel)
        )
        // Only expands the sheet; false leaves its state as it is and does not collapse it.
        if (showBottomSheetPanel) behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun bindDistanceToEnd(visibleState: Boolean, store: Distance?) {
        // Shown only while the panel is visible and there is a distance; fill runs only then, so
        // the safe call inside it never meets null.
        bind(visibleState && store != null, binding.distanceToEndIcon, binding.distanceToEnd) {
            binding.distanceToEnd.text = store?.toStringKmMetres()
        }
    }

    fun bindTimeToEnd(visibleState: Boolean, store: Duration?) {
        bind(visibleState && store != null, binding.timeToEndIcon, binding.timeToEnd) {
            binding.timeToEnd.text = store?.toStringMinute()
        }
    }

    fun bindCurrentSpeed(visibleState: Boolean, speedKmH: Double?) {
        bind(visibleState && speedKmH != null, binding.speedIcon, binding.speedText) {
            // Rounded to whole km/h, e.g. 12.6 gives 13; the 0 fallback is never reached, because
            // fill runs only when there is a speed.
            binding.speedText.text = context.getString(R.string.navigation_speed_km_h, speedKmH?.roundToInt() ?: 0)
        }
    }

    /**
     * The end of the route comes first, then leaving it, then a missing location; with none of
     * them the text is hidden.
     */
    fun bindInfoText(navigationFinished: Boolean, errorState: Boolean, locationError: Boolean) {
        val text = when {
            navigationFinished -> R.string.end_of_the_route
            errorState -> R.string.you_are_out_of_route
            locationError -> R.string.navigation_no_location
            else -> null
        }
        // With no message, the view is hidden; the text it had before stays set but is not seen.
        binding.infoText.isVisible = text != null
        text?.let { binding.infoText.setText(it) }
    }

    fun bindWalkTimeToEnd(store: Duration?) {
        // A missing time shows a dash rather than hiding the label, so the label keeps its place
        // and the alpha that setNavigation gave it.
        binding.textWalk.text = store?.toStringMinute() ?: NO_VALUE
    }

    fun bindBikeTimeToEnd(store: Duration?) {
        binding.textBike.text = store?.toStringMinute() ?: NO_VALUE
    }

    fun bindCarTimeToEnd(store: Duration?) {
        binding.textCar.text = store?.toStringMinute() ?: NO_VALUE
    }

    fun showBottomPanel() {
        binding.sliding.isVisible = true
        // Opens collapsed at its peek height; setNavigation with showBottomSheetPanel is what
        // expands it.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun hideBottomPanel() {
        binding.sliding.isVisible = false
    }

    /**
     * Keeps icon and text visibility in step and runs fill only when visible, so fill may rely on
     * the value being present.
     */
    private fun bind(visible: Boolean, icon: View, text: View, fill: () -> Unit) {
        icon.isVisible = visible
        text.isVisible = visible
        if (visible) fill()
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.4f
        const val NO_VALUE = "–"
    }
}
