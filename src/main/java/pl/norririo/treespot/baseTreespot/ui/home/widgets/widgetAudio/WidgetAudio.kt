/*
 * Binds the recommended-audio widget view to its model and forwards user taps to a
 * RecommendedAudioPort. The constructor sets up the horizontal trip list and wires the row and
 * see-more clicks. startListening must then be called with a lifecycle owner so model updates
 * reach the list. Each emitted list replaces the shown trips and switches the visibility of the
 * whole widget.
 */
package pl.norririo.treespot.baseTreespot.ui.home.widgets.widgetAudio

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
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.commonModel.model.trip.AppTripList
import pl.norririo.treespot.guideUi.trip.recommended.ThumbnailTripViewHolderManager
import pl.norririo.treespot.treespotCommon.language.NamedItemCallback

class WidgetAudio(
    val view: View,
    private val widgetAudioModel: WidgetAudioModel,
    recommendedAudioPort: RecommendedAudioPort
) {

    init {
        // Start-gravity snapping aligns a thumbnail with the list's leading edge after a scroll.
        view.findViewById<AppTripList>(R.id.recommended_audio_list).initialize(
            ThumbnailTripViewHolderManager(),
            LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false),
            GravitySnapHelper(Gravity.START),
            NamedItemCallback()
        )
        view.findViewById<AppTripList>(R.id.recommended_audio_list).onRowClickedListener {
            recommendedAudioPort.navigateToAudioTrip(it.id)
        }
        val audioListButton = view.findViewById<MaterialButton>(R.id.recommended_list_see_more_button)
        audioListButton.onClick {
            recommendedAudioPort.openAudioGuide()
        }
    }

    fun startListening(lifecycleOwner: LifecycleOwner) {
        widgetAudioModel.audioLiveData.observeSkipNull(lifecycleOwner) {
            val recommendedList = view.findViewById<AppTripList>(R.id.recommended_audio_list)
            // toMutableList hands the adapter a new list on every emission rather than the model's
            // own instance.
            recommendedList.submitList(it.toMutableList())
            // Zero trips hides the entire widget instead of leaving an empty strip, and one or
            // more trips shows it again.
            if (it.isNotEmpty()) view.showView() else view.hideView()
        }
    }
}
