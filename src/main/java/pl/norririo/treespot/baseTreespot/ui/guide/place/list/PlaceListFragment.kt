/*
 * Shows the places list and links it to the rest of the app. The view model loads and filters the
 * places and publishes them through placesData, which fills the list and the empty view. Row taps
 * and the map button go through the host activity's AppNavigation. The optional category id from
 * the arguments limits both what is loaded and what the map shows.
 */
package pl.norririo.treespot.baseTreespot.ui.guide.place.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.guide.extensions.getCategoryId
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.baseTreespot.databinding.FragmentPlaceListBinding
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideModel.place.list.PlaceListViewModel
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager

/**
 * The places list (feature_places); with a category id argument only that category's places
 * (the food list: category 10). A row opens the place's detail, the button the places on the map.
 */
class PlaceListFragment : Fragment() {

    /**
     * Inflated lazily with the fragment's layoutInflater; onCreateView returns its root.
     */
    private val viewBinding: FragmentPlaceListBinding by lazyFragment {
        FragmentPlaceListBinding.inflate(layoutInflater)
    }

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    /**
     * Kept in this fragment's own viewModelStore, so it lives as long as the fragment;
     * KoinViewModelFactory creates it.
     */
    private val viewModel: PlaceListViewModel by createViewModelLazy(
        PlaceListViewModel::class, { viewModelStore }, factoryProducer = { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment has no arguments.
        val categoryId = arguments?.getCategoryId()
        viewBinding.recyclerView.initialize(PlaceViewHolderManager(), LinearLayoutManager(requireContext()))
        viewBinding.recyclerView.onRowClickedListener { appNavigationProvider.appNavigation.openPlaceDetail(it.id) }
        // Each change of the filter text goes straight to onQuery.
        viewBinding.filterView.filterView.onQueryChanged(viewModel::onQuery)
        viewBinding.fab.setOnClickListener {
            // With no category, the map loads all places; with category 10, Places gets
            // CategoryIds([10]).
            val modifiers = listOfNotNull(categoryId?.let { ItemModifier.CategoryIds(listOf(it)) })
            appNavigationProvider.appNavigation.openMap(
                CumulativeMapPolicy(CumulativeMapAnimatePolicy.ToRouteNetwork(0, false), listOf(CumulativeMapLoadPolicy.Places(*modifiers.toTypedArray())))
            )
        }
        // The menu opens only when the host context is a DrawerMenuView; otherwise the tap does
        // nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
        // Null values are skipped; an empty list still shows the empty view.
        viewModel.placesData.observeSkipNull(viewLifecycleOwner) { places ->
            viewBinding.recyclerView.submitList(places)
            viewBinding.emptyList.setVisibilityBoolean(places.isEmpty())
        }
        // Runs on every view creation, after the observer is attached.
        viewModel.load(categoryId)
    }
}
