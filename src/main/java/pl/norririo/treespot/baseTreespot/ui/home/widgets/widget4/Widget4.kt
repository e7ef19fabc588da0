/*
 * Binds the recommended-events widget to its model. init sets up the horizontal list and its taps,
 * and startListening then feeds the list each time the model posts. Until startListening is
 * called, the list stays empty and the view keeps its initial visibility.
 */
package pl.norririo.treespot.baseTreespot.ui.home.widgets.widget4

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
import pl.norririo.treespot.commonModel.model.event.AppEventList
import pl.norririo.treespot.componentEvent.recommended.RecommendedEventsPort
import pl.norririo.treespot.componentEvent.recommended.ThumbnailEventViewHolderManager
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

/**
 * Shows the recommended events from Widget4Model as a horizontal strip, and hides itself while
 * that list is empty.
 */
class Widget4(
    val view: View,
    private val model: Widget4Model,
    private val port: RecommendedEventsPort
) {

    init {
        // Horizontal, with items snapping to the start edge.
        view.findViewById<AppEventList>(R.id.recommended_events_list).initialize(
            ThumbnailEventViewHolderManager(),
            LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false),
            GravitySnapHelper(Gravity.START),
            NamedItemCallback()
        )
        view.findViewById<AppEventList>(R.id.recommended_events_list).onRowClickedListener {
            // Row taps and the see-more button only call the port; the host decides where they
            // lead.
            port.startEventDetail(it.id)
        }
        view.findViewById<MaterialButton>(R.id.recommended_event_list_see_more_button).onClick {
            port.openEvents()
        }
    }

    fun startListening(lifecycleOwner: LifecycleOwner) {
        // Null lists are skipped; observation ends with lifecycleOwner.
        model.eventsLiveData.observeSkipNull(lifecycleOwner) {
            // A new mutable copy of the list is submitted each time.
            view.findViewById<AppEventList>(R.id.recommended_events_list).submitList(it.toMutableList())
            // The whole widget hides while the list is empty and shows again when a non-empty list
            // arrives.
            if (it.isNotEmpty()) view.showView() else view.hideView()
        }
    }
}
