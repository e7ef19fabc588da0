/*
 * Drives a trip's audio-guide screen from three view models, each loaded with the trip id from the
 * arguments. The list model feeds the adapter, the map model feeds the trace and the markers, and
 * the streaming model emits one-off effects for newly reached places. A new-place effect starts
 * listening and opens the audio dialog, and onResume stops listening again. Whether the guide runs
 * is kept in AudioGuidePreferences.activeTripId, which the guide button sets or clears while
 * starting or stopping AudioGuideLocationService.
 */
package pl.norririo.treespot.featureAudioGuide

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.io.File
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.android_map_engine.tile.id.MapTileIds
import pl.norririo.componentMainMap.engineWrapper.GoogleEngineMapFragment
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.google_engine.GoogleMapView
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.audio_manager_library.service.AudioGuidePreferences
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.map_engine.cameraUpdate.CameraPositionUpdate
import pl.norririo.map_engine.engine.MapEngine
import pl.norririo.treespot.commonMap.tile.google.AmistadGoogleMapTileFactory
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.featureAudioGuide.list.AudioGuideAdapter
import pl.norririo.treespot.featureAudioGuide.list.AudioGuideListViewModel
import pl.norririo.treespot.featureAudioGuide.map.AudioGuideIconGenerator
import pl.norririo.treespot.featureAudioGuide.map.AudioGuideMapViewModel
import pl.norririo.treespot.featureAudioGuide.map.AudioMarker
import pl.norririo.treespot.featureAudioGuide.map.viewData.AudioMapItem
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.segment.StyledSegment

/**
 * The audio guide of the trip in the arguments (`itemId`): its places (current, next, visited)
 * with the distance from the user, the map of their markers and the trip's trace, and the start
 * and stop of the location service that finds the place to play.
 */
class AudioGuideFragment : GoogleEngineMapFragment(R.layout.fragment_audio_guide) {

    /**
     * The map view is found in the inflated view on first use; requireView throws if this is read
     * before the view exists.
     */
    override val concreteMapView: GoogleMapView by lazyFragment {
        requireView().findViewById(R.id.map_view)
    }

    private val listViewModel: AudioGuideListViewModel by viewModel()
    private val mapViewModel: AudioGuideMapViewModel by viewModel()
    private val streamingViewModel: AudioGuideStreamingViewModel by viewModel()

    /**
     * Throws when the arguments hold no item id; because it is lazy, that first shows on the first
     * read in onViewCreated.
     */
    private val tripId by lazy { requireArguments().getItemId()!!.id }

    /**
     * The markers now on the map, kept so that each redraw removes them before adding the new set.
     */
    private var markers = emptyList<Marker>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The skip callback ignores the row's id and calls moveToTheNextItem for the whole trip.
        val adapter = AudioGuideAdapter { listViewModel.moveToTheNextItem(tripId) }
        view.findViewById<RecyclerView>(R.id.audio_guide_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        listViewModel.viewStateData.observeSkipNull(viewLifecycleOwner) { adapter.submitList(it.audioItems) }
        listViewModel.load(tripId)

        mapViewModel.tripTraceLiveData.observeSkipNull(viewLifecycleOwner, ::drawTrace)
        mapViewModel.viewStateData.observeSkipNull(viewLifecycleOwner) { drawMarkers(it.tripTraceItems) }
        mapViewModel.load(tripId)

        streamingViewModel.newAudioEffect.observeEvent(viewLifecycleOwner) { effect ->
            when (effect) {
                is AudioGuideStreamingViewEffect.NewAudioPlace -> {
                    // Listening starts before the dialog opens; per AudioGuideState, newly reached
                    // places then wait.
                    streamingViewModel.startListening()
                    // The place id goes into the dialog's arguments, where AudioDialogFragment
                    // reads it back with getItemId.
                    findNavController().navigate(R.id.feature_audio_dialog, Bundle().putItemId(ItemId(effect.audioPlace.id)))
                }
            }
        }
        streamingViewModel.load(tripId)

        // Reset clears the list's history and the streaming state, but leaves the running flag and
        // the service as they are.
        view.findViewById<View>(R.id.reset_button).onClick {
            listViewModel.resetAudioGuideHistory(tripId)
            streamingViewModel.resetState()
        }
        val guideButton = view.findViewById<Button>(R.id.guide_button)
        renderGuideButton(guideButton)
        guideButton.onClick {
            // Stopping clears the shared trip id before stopping the service; both branches end
            // with a fresh label.
            if (isGuideRunning()) {
                AudioGuidePreferences.activeTripId = AudioGuidePreferences.NO_TRIP
                AudioGuideLocationService.stopService(requireContext())
            } else {
                startGuide()
            }
            renderGuideButton(guideButton)
        }
        // A guide left running keeps its service running.
        if (isGuideRunning()) startGuide()
    }

    /** Back from the audio of a place: new places are taken again. */
    override fun onResume() {
        super.onResume()
        streamingViewModel.stopListening()
    }

    /**
     * True only when the active trip is this one. A guide running for another trip therefore shows
     * as stopped here, and start overwrites the active trip with this one.
     */
    private fun isGuideRunning() = AudioGuidePreferences.activeTripId == tripId

    private fun startGuide() {
        // The trip id is stored before the service starts, and the service gets the mode kept in
        // the preferences.
        AudioGuidePreferences.activeTripId = tripId
        AudioGuideLocationService.startService(requireContext(), AudioGuidePreferences.mode)
    }

    private fun renderGuideButton(button: Button) =
        button.setText(if (isGuideRunning()) R.string.audio_guide_stop else R.string.audio_guide_start)

    private fun drawTrace(segments: List<MapSegment>) {
        mapRouteSegmentDrawer.draw(segments.map {
            StyledSegment(tripId, it, listOf(SegmentStyle(ColorValue.fromColor(TRACE_COLOR, false), TRACE_WIDTH)))
        })
        // The camera goes to the first point of the first segment. An empty list, or an empty
        // first segment, leaves the camera where it is.
        segments.firstOrNull()?.points?.firstOrNull()?.let { start ->
            mapView.postOnMap { it.updateCamera(CameraPositionUpdate.ToPointZoom(start, TRIP_ZOOM)) }
        }
    }

    private fun drawMarkers(items: List<AudioMapItem>) {
        val iconGenerator = AudioGuideIconGenerator(requireContext(), 0)
        // The old markers are removed in the same map callback that adds the new ones, so a redraw
        // replaces the whole set.
        concreteMapView.postOnGoogleMap { map ->
            markers.forEach { it.remove() }
            // AudioMarker takes longitude before latitude, so the arguments follow that order.
            markers = items.map { item ->
                val marker = AudioMarker(item.itemId, item.placeName, item.placeLongitude, item.placeLatitude, item.visited)
                map.addMarker(
                    MarkerOptions()
                        .position(LatLng(marker.getLatitude(), marker.getLongitude()))
                        .icon(iconGenerator.getClusterItemIcon(marker))
                )
            }
        }
    }

    /** The Amistad raster tiles, from the API, under the trace. */
    override fun prepareMap(mapEngine: MapEngine<Bitmap>) {
        // Tiles are cached in the tiles folder of the app's cache. The lambda gives the URL
        // template with {z}, {x} and {y} still in it.
        val factory = AmistadGoogleMapTileFactory(File(requireContext().cacheDir, "tiles").path) {
            "${TreespotApplication.baseUrl}/tiles/{z}/{x}/{y}.png"
        }
        // Runs in the view's lifecycle scope, so it is cancelled with the view; when the factory
        // gives null, no tile is set.
        viewLifecycleOwner.lifecycleScope.launch {
            factory.create(requireContext(), MapTileIds.amistadRaster)?.let { mapEngine.setMapTile(it.tile) }
        }
    }

    private companion object {
        const val TRACE_COLOR = 0xFF3949AB.toInt()
        const val TRACE_WIDTH = 4f
        const val TRIP_ZOOM = 15.0
    }
}
