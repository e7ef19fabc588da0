/*
 * Shows the events list with a name filter and the bottom app bar. onViewCreated sets up the
 * list's row holders and layout, sends row clicks to the activity's app navigation and filter text
 * to the view model. It then observes the events and only afterwards asks for a load. The view
 * model comes from the Koin factory and lives in this fragment's store.
 */
package pl.norririo.treespot.componentEvent.list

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
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentEvent.databinding.FragmentEventListBinding
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory

/**
 * The events list (feature_events); a row opens the event's detail.
 */
class EventListFragment : Fragment() {

    private val viewBinding: FragmentEventListBinding by lazyFragment {
        FragmentEventListBinding.inflate(layoutInflater)
    }

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    private val viewModel: EventListViewModel by createViewModelLazy(
        EventListViewModel::class, { viewModelStore }, factoryProducer = { KoinViewModelFactory(null, null) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.eventsEventList.initialize(EventViewHolderManager(), LinearLayoutManager(requireContext()))
        // Only the clicked event's id goes to the detail screen.
        viewBinding.eventsEventList.onRowClickedListener { appNavigationProvider.appNavigation.openEventDetail(it.id) }
        viewBinding.filterView.filterView.onQueryChanged(viewModel::onQuery)
        // Opens the drawer only when the context is a DrawerMenuView; otherwise the click does
        // nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { (context as? DrawerMenuView)?.openMenu() }
        viewBinding.bottomAppBar.prepareColor()
        viewModel.eventsData.observeSkipNull(viewLifecycleOwner) { events ->
            viewBinding.eventsEventList.submitList(events)
            // An empty list shows the empty view; any other list hides it.
            viewBinding.emptyList.setVisibilityBoolean(events.isEmpty())
        }
        // Runs on every view creation, but the view model loads only once. A re-created view gets
        // the kept list, because LiveData hands its latest value to new observers.
        viewModel.load()
    }
}
