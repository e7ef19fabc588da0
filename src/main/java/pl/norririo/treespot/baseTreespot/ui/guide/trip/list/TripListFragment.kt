/*
 * Shows the trips list. TripListViewModel loads the trips and publishes a state holding the trips
 * and whether the map button shows, and the fragment renders that state. Row taps open the trip or
 * audio-guide detail through the host's AppNavigation. The filter text goes to the view model, and
 * the map button opens the trip network on the cumulative map.
 */
package pl.norririo.treespot.baseTreespot.ui.guide.trip.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.baseTreespot.databinding.FragmentTripListBinding
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.guideUi.trip.list.TripViewHolderManager

/**
 * The trips list (feature_trips): public trips by weight, the nearest first where the user's
 * location is known. A row opens the trip (audio-guide trips: their audio guide).
 */
class TripListFragment : Fragment() {

    private val viewBinding: FragmentTripListBinding by lazyFragment {
        FragmentTripListBinding.inflate(layoutInflater)
    }

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    /**
     * Kept in this fragment's own viewModelStore; KoinViewModelFactory creates it.
     */
    private val viewModel: TripListViewModel by createViewModelLazy(
        TripListViewModel::class, { viewModelStore }, factoryProducer = { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once for each view; the click listeners below reuse it.
        val navigation = appNavigationProvider.appNavigation
        viewBinding.recyclerView.initialize(TripViewHolderManager(), LinearLayoutManager(requireContext()))
        viewBinding.recyclerView.onRowClickedListener {
            // Trips in category 17 are audio guides
            if (it.categoryId == 17) navigation.openAudioGuideDetail(it.id) else navigation.openTripDetail(it.id)
        }
        // Each change of the filter text goes to onQuery.
        viewBinding.filterView.filterView.onQueryChanged(viewModel::onQuery)
        // The map opens with the Trip load policy and no modifiers, so the filter text does not
        // limit it.
        viewBinding.openMap.setOnClickListener {
            navigation.openMap(
                CumulativeMapPolicy(CumulativeMapAnimatePolicy.ToRouteNetwork(0, false), listOf(CumulativeMapLoadPolicy.Trip()))
            )
        }
        // Opens the drawer only when the host context is a DrawerMenuView.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
        // Null states are skipped; each state sets the list, the empty view and the map button
        // together.
        viewModel.stateData.observeStateSkipNull(viewLifecycleOwner) { state ->
            viewBinding.recyclerView.submitList(state.trips)
            viewBinding.emptyList.setVisibilityBoolean(state.trips.isEmpty())
            viewBinding.openMap.setVisibilityBoolean(state.showMapButton)
        }
        // Called on every view creation, once the observer is attached.
        viewModel.loadAll()
    }
}
