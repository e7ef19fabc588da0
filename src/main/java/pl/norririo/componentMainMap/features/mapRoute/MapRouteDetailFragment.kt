/*
 * Shows the detail panel for the route held in the shared map view model. A collector on the route
 * state flow renders each emitted route, and when the route is null it scrolls back to the top and
 * stops any playing audio. Action chips are rebuilt on every emission, but everything else is
 * redrawn only when the route id differs from lastId. A toggle group switches between the
 * elevation chart and the POI list. POI taps go to the view model's route widget, and its event
 * flow marks the selected POI back in the list.
 */
package pl.norririo.componentMainMap.features.mapRoute

import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.componentMainMap.R
import pl.norririo.componentMainMap.databinding.FragmentMapRouteBinding
import pl.norririo.componentMainMap.features.map.MainMapActions
import pl.norririo.componentMainMap.features.map.MainMapAndroidViewModel
import pl.norririo.componentMainMap.features.map.mapRoute.widget.MapRouteWidgetEvent
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.units.duration.extensions.toStringMinute
import pl.norririo.library.units.speed.kilometersPerHour
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.commonAudio.AudioFileLoader
import pl.norririo.treespot.commonUi.action.ChipActionView
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.savedTripsRepository.model.RouteAttributesCalculator
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

internal class MapRouteDetailFragment : Fragment(R.layout.fragment_map_route) {
    private val actions: MainMapActions by ParentActivityDelegate()

    /**
     * Id of the route whose full content is on screen; it is reset for each new view so the first
     * emission always renders everything.
     */
    private var lastId: MapRoute.Id? = null

    internal val binding: FragmentMapRouteBinding by lazyFragment {
        FragmentMapRouteBinding.bind(requireView())
    }

    private val viewModel: MainMapAndroidViewModel by sharedViewModel()

    private val playerViewModel: PlayerViewModel by sharedViewModel()

    /**
     * The scope is tied to the view lifecycle, so the collectors started here are cancelled when
     * the view is destroyed.
     */
    private val scope get() = viewLifecycleOwner.lifecycleScope

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A new view has nothing of the route rendered yet.
        lastId = null
        observeViewModel()
        setupPoiList()

        // Any check change in the picker re-applies which of the chart and the POI list is
        // visible.
        binding.dataContainerPicker.addOnButtonCheckedListener { _, _, _ ->
            invalidateDataContainer()
        }

        // The top background takes its height from the top system window inset, and the insets are
        // returned unchanged.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.topBg.layoutParams.height = insets.systemWindowInsetTop
            insets
        }
    }

    private fun setupPoiList() {
        with(binding.poiList) {
            initialize {
                // A tap on the POI that is already selected requests its detail, while a tap on
                // any other POI only selects it.
                if (viewModel.mapRoute.selectedPoiIdentifier == it.identifier) {
                    viewModel.requestPoiDetail(it)
                } else {
                    viewModel.mapRoute.mapRoutePoiSelected(it)
                }
            }
        }
        // Selections reported through the route widget's event flow are mirrored in the list.
        scope.launchWhenCreated {
            viewModel.mapRoute.eventFlow.collect { event ->
                when (event) {
                    is MapRouteWidgetEvent.MapPoiSelected -> {
                        binding.poiList.setSelected(event.poi)
                    }
                }
            }
        }
    }

    private fun invalidateDataContainer() {
        val transition = AutoTransition()
        // The transition lasts only 80 ms, so the swap between chart and list stays brief.
        transition.duration = 80
        TransitionManager.beginDelayedTransition(binding.root, transition)
        renderDataContainer()
    }

    private fun observeViewModel() {
        scope.launchWhenCreated {
            viewModel.mapRoute.stateFlow.collect { state ->
                if (state.mapRoute == null) {
                    scrollToTop()
                    stopAudioIfPlaying()
                }
                state.mapRoute?.let {
                    render(it)
                }
            }
        }
    }

    private fun scrollToTop() {
        binding.scrollLayout.scrollTo(0, 0)
    }

    private fun stopAudioIfPlaying() {
        if (playerViewModel.audioController?.isPlaying == true) {
            playerViewModel.stop()
        }
    }

    private fun render(mapRoute: MapRoute) {
        // Actions are rebuilt before the id check, so they follow the latest state even when the
        // route itself is unchanged.
        renderActions(mapRoute)

        // The rest is rendered only once per route
        if (mapRoute.id == lastId) return
        lastId = mapRoute.id

        renderDataContainerButtons(mapRoute)
        renderDataContainer()
        // Ascent and descent come from the calculator with a fixed 8 km/h speed, while length and
        // duration are read from the route itself.
        val statistics = RouteAttributesCalculator().calculate(mapRoute.points, 8.0.kilometersPerHour)
        binding.routeName.text = mapRoute.name
        binding.elevationChartView.draw(mapRoute.points)
        renderPhotos(mapRoute.photos)
        renderSounds(mapRoute.audio)
        binding.ascentValue.text = statistics.ascend.toStringKmMetres()
        binding.descentValue.text = statistics.descend.toStringKmMetres()
        binding.lengthValue.text = mapRoute.length.toStringKmMetres()
        binding.durationValue.text = mapRoute.duration.toStringMinute()
        HtmlDescription(mapRoute.description).loadToTextView(binding.routeDescription)
        binding.routeDescription.setVisibilityBoolean(mapRoute.description.isNotBlank())
        binding.poiList.updateList(mapRoute.pois)
    }

    private fun renderDataContainerButtons(mapRoute: MapRoute) {
        val hasPoi = mapRoute.pois.isNotEmpty()
        // Each new route starts on the chart. With no POIs the POI button is unchecked and
        // disabled, so the list cannot be picked.
        binding.dataContainerPicker.check(R.id.chart_button)
        if (!hasPoi) {
            binding.dataContainerPicker.uncheck(R.id.poi_button)
        }
        binding.poiButton.isEnabled = hasPoi
    }

    private fun renderDataContainer() {
        // If no button is checked, neither view's visibility is changed.
        when (binding.dataContainerPicker.checkedButtonId) {
            R.id.chart_button -> {
                binding.elevationChartView.setVisibilityBoolean(true)
                binding.poiList.setVisibilityBoolean(false)
            }
            R.id.poi_button -> {
                binding.elevationChartView.setVisibilityBoolean(false)
                binding.poiList.setVisibilityBoolean(true)
            }
        }
    }

    private fun renderActions(mapRoute: MapRoute) {
        val actions = binding.actionContainer
        // Old chips are cleared first so they do not pile up across emissions.
        actions.removeAllViews()

        val actionViews = mapRoute.actions
            .map { ChipActionView(requireContext(), it) }
        actionViews.forEach { actionView ->
            actions.addView(actionView)
            actionView.setOnActionClick {
                viewModel.mapRouteActionSelected(it, mapRoute)
            }
        }
    }

    private fun renderPhotos(photos: List<PhotoWithDescription>) {
        val pager = PagerBuilder().setScrollable(true, 5000).build()
        // A photo click passes the whole photo list and the clicked value to the gallery action.
        pager.setOnItemClick {
            actions.openGallery(photos, it)
        }
        if (photos.isNotEmpty()) {
            binding.photo.showView()
            pager.load(photos.map { it.photo })
            // commitAllowingStateLoss lets the replacement run even after the fragment state has
            // been saved.
            childFragmentManager.beginTransaction()
                .replace(R.id.photo_container, pager)
                .commitAllowingStateLoss()
        } else if (photos.isEmpty()){
            binding.photo.hideView()
        }
    }

    private fun renderSounds(
        sound: List<ItemMultimedia.Sound>
    ) {
        if (sound.isNotEmpty()) {
            binding.audioLayout.showView()
            // Only the first sound of the list is loaded.
            val audio = AudioFileLoader.loadAudio(sound.first().url)
            // The flag lives in the shared view model, so the player is loaded only once; later
            // views bind to the existing controller instead of reloading the audio.
            if (!viewModel.wasAudioInitialized) {
                val controller = playerViewModel.load(audio)
                binding.audioLayout.initialize(viewLifecycleOwner, controller)
                viewModel.wasAudioInitialized = true
            } else {
                playerViewModel.audioController?.let {
                    binding.audioLayout.initialize(viewLifecycleOwner, it)
                }
            }
        } else {
            binding.audioLayout.hideView()
        }
    }
}
