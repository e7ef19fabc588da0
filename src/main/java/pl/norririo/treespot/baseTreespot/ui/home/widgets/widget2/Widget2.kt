/*
 * Binds the recommended-trips widget to its model. init sets up the horizontal list and its taps,
 * and startListening then feeds the list each time the model posts. Until startListening is
 * called, the list stays empty and the view keeps its initial visibility.
 */
package pl.norririo.treespot.baseTreespot.ui.home.widgets.widget2

import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.commonModel.model.trip.AppTripList
import pl.norririo.treespot.guideModel.trip.recommended.RecommendedTripListPort
import pl.norririo.treespot.guideUi.trip.recommended.ThumbnailTripViewHolderManager
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

/**
 * Shows the recommended trips from Widget2Model as a horizontal strip, and hides itself while
 * that list is empty.
 */
class Widget2(
    val view: View,
    private val model: Widget2Model,
    private val port: RecommendedTripListPort
) {

    init {
        // Horizontal, with items snapping to the start edge.
        view.findViewById<AppTripList>(R.id.recommended_trips_list).initialize(
            ThumbnailTripViewHolderManager(),
            LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false),
            GravitySnapHelper(Gravity.START),
            NamedItemCallback()
        )
        view.findViewById<AppTripList>(R.id.recommended_trips_list).onRowClickedListener {
            // Row taps and the see-more button only call the port; the host decides where they
            // lead.
            port.navigateToTripDetail(it.id)
        }
        view.findViewById<MaterialButton>(R.id.recommended_list_see_more_button).onClick {
            port.openTrips()
        }
    }

    fun startListening(lifecycleOwner: LifecycleOwner) {
        // Null lists are skipped; observation ends with lifecycleOwner.
        model.tripsLiveData.observeSkipNull(lifecycleOwner) {
            // A new mutable copy of the list is submitted each time.
            view.findViewById<AppTripList>(R.id.recommended_trips_list).submitList(it.toMutableList())
            // The whole widget hides while the list is empty and shows again when a non-empty list
            // arrives.
            if (it.isNotEmpty()) view.showView() else view.hideView()
        }
    }
}
