/*
 * Shows the trips of an audio guide as a list and opens the audio guide feature for the tapped
 * trip. The list comes from a view model that is shared across the audio guide trips navigation
 * graph. onViewCreated sets up the recycler view and its row clicks. onViewStateRestored then
 * requests location, may show an offline notice, subscribes to state, loads category 17 and sets
 * up the bottom bar. Every state it receives replaces the list and toggles the empty-list view.
 */
package pl.norririo.treespot.baseTreespot.ui.guide.trip.list.audiogGuide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.databinding.FragmentTripAudioguideBinding
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.SearchViewFacade
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.featureAudioGuide.dialog.OfflineInfoDialog
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideModel.trip.list.TripListViewModel
import pl.norririo.treespot.guideModel.trip.list.TripListViewState
import pl.norririo.treespot.guideUi.trip.list.TripViewHolderManager

class TripAudioGuideFragment : Fragment() {

    /**
     * The binding is inflated on first access with the fragment's own layoutInflater, and
     * onCreateView triggers that by returning its root.
     */
    private val viewBinding: FragmentTripAudioguideBinding by lazyFragment {
        FragmentTripAudioguideBinding.inflate(layoutInflater)
    }

    // View model shared within the audio guide trips navigation graph
    private val viewModel: TripListViewModel by createViewModelLazy(
        TripListViewModel::class,
        { findNavController().getViewModelStoreOwner(R.id.feature_audioguide_trips).viewModelStore },
        factoryProducer = { KoinViewModelFactory(null, null) }
    )

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()
    /**
     * This is read through the activity's provider on every access rather than cached here.
     */
    private val navigation: AppNavigation
        get() = appNavigationProvider.appNavigation

    /**
     * This tag names the dialog inside childFragmentManager.
     */
    private val offlineInfoDialogTag = "OFFLINE_INFO_DIALOG"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and layout manager are attached here before the click listener is registered
        // and before any list is submitted.
        viewBinding.audioguideListRecyclerView.initialize(TripViewHolderManager(), LinearLayoutManager(requireContext()))
        // The row's id is put into the navigation arguments so the destination knows which trip to
        // open.
        viewBinding.audioguideListRecyclerView.onRowClickedListener { item ->
            findNavController().navigate(
                R.id.action_navTripAudioGuideListFragment_to_audio_guide_feature,
                Bundle().putItemId(item.id)
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // This runs each time the view state is restored, so the location request and the
        // subscription below repeat whenever the view is recreated.
        viewModel.requestLocation()
        // The flag is set right after show, so the notice appears once and later restores skip it.
        if (ApplicationPreferences().wasOfflineDialogSeen.not()){
            OfflineInfoDialog().show(childFragmentManager, offlineInfoDialogTag)
            ApplicationPreferences().wasOfflineDialogSeen = true
        }

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. It
        // is registered before the load so that the result gets rendered.
        viewModel.stateData.observeStateSkipNull(viewLifecycleOwner, ::renderViewState)
        viewModel.loadByCategoryId(17)
        prepareBottomAppBar()

        // The top inset goes into the root's top margin so the content sits below the system bar,
        // and the insets are returned unconsumed.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            viewBinding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = (insets.systemWindowInsetTop)
            }
            insets
        }

    }

    private fun prepareBottomAppBar() {
        // The cast throws if the search item's action view is not a SearchView.
        val searchView = viewBinding.bottomAppBar.menu.findItem(R.id.app_bar_search).actionView as SearchView
        SearchViewFacade(searchView) {
            viewModel.onQuery(it)
        }.prepareSearchViewColor()

        // The drawer opens only when the host context implements DrawerMenuView; otherwise the
        // click does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }

        viewBinding.bottomAppBar.prepareColor()
    }

    private fun renderViewState(viewState: TripListViewState) {
        // The same copied list is submitted and then checked for emptiness, so an empty state
        // shows the placeholder instead of rows.
        val tripList = viewState.trips.toMutableList()
        viewBinding.audioguideListRecyclerView.submitList(tripList)

        if (tripList.isEmpty()) {
            viewBinding.audioguideTripEmptyList.showView()
        } else {
            viewBinding.audioguideTripEmptyList.hideView()
        }
    }

}
