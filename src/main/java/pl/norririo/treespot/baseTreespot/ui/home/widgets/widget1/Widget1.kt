/*
 * Drives a home-screen widget that shows recommended places. The constructor sets up the place
 * list: its row holders, a horizontal layout that snaps items to the start edge, and its item
 * callback. It also sends row taps and the see-more button to the navigation port. Data only
 * arrives after startListening links the model's places to a lifecycle owner, so until then the
 * list stays empty and the view keeps its initial visibility.
 */
package pl.norririo.treespot.baseTreespot.ui.home.widgets.widget1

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
import pl.norririo.treespot.commonModel.model.place.AppPlaceList
import pl.norririo.treespot.guideModel.place.recommended.RecommendedPlaceListPort
import pl.norririo.treespot.guideUi.place.recommended.ThumbnailPlaceViewHolderManager
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

/**
 * Shows the recommended places from Widget1Model as a horizontal strip, and hides itself
 * while that list is empty.
 */
class Widget1(
    val view: View,
    private val widget1Model: Widget1Model,
    private val recommendedPlacePort: RecommendedPlaceListPort
) {

    init {
        // The list must be initialized here, before startListening can submit anything to it.
        view.findViewById<AppPlaceList>(R.id.recommended_places_list)
            .initialize(
                ThumbnailPlaceViewHolderManager(),
                LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false),
                GravitySnapHelper(Gravity.START),
                NamedItemCallback()
            )

        // Only the tapped place's id goes to the port.
        view.findViewById<AppPlaceList>(R.id.recommended_places_list).onRowClickedListener {
            recommendedPlacePort.navigateToPlaceDetail(it.id)
        }

        view.findViewById<MaterialButton>(R.id.recommended_list_see_more_button).onClick {
            recommendedPlacePort.openPlaces()
        }
    }

    /**
     * Observation ends with the given owner's lifecycle; null emissions are skipped rather than
     * clearing the list.
     */
    fun startListening(lifecycleOwner: LifecycleOwner) {
        widget1Model.placesLiveData.observeSkipNull(lifecycleOwner) {
            // A new mutable copy of each emitted list is submitted.
            view.findViewById<AppPlaceList>(R.id.recommended_places_list).submitList(it.toMutableList())
            // The visibility of the whole widget view is toggled, not just the list's, so an empty
            // emission removes the see-more button too.
            if (it.isNotEmpty()) view.showView() else view.hideView()
        }
    }
}
