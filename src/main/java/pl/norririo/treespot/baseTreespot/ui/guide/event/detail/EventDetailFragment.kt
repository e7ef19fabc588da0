/*
 * Shows the detail screen for one event. It reads the item id from the fragment arguments, asks
 * the view model scoped to the navigation graph to load it, and renders the states and effects
 * that view model publishes. renderViewState picks a success, error or loading rendering; success
 * fills the title, dates, description, related places, photo pager and contact buttons. A window
 * insets listener installs an app bar offset listener that pushes the title below the status bar
 * as the bar collapses. setupInitialViews runs before the view model is observed, because
 * rendering submits lists to the related places recycler it initializes.
 */
package pl.norririo.treespot.baseTreespot.ui.guide.event.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.compoundClick
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.setTextColorAttrResource
import pl.norririo.library.view_utils_library.setTextColorResource
import pl.norririo.library.view_utils_library.setTintColorAttrResource
import pl.norririo.library.view_utils_library.setTintColorResource
import pl.norririo.library.view_utils_library.setVisibilityBoolean
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.databinding.FragmentEventDetailBinding
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.model.event.AppEventDetail
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentEvent.detail.EventDetailViewModel
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewEffect
import pl.norririo.treespot.componentEvent.detail.viewData.EventDetailViewState
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideUi.place.list.recyclerView.PlaceViewHolderManager
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class EventDetailFragment : Fragment() {
  /**
   * Assigned in onViewCreated from the arguments; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var itemId: ItemId
  private val viewBinding: FragmentEventDetailBinding by lazyFragment {
    FragmentEventDetailBinding.inflate(layoutInflater)
  }

  /**
   * Holds the listener now registered on the app bar, so the next insets dispatch can remove it
   * before adding its replacement; without this, a listener would pile up on every dispatch.
   */
  private var titleOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

  private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()
  /**
   * Looked up through appNavigationProvider on each access instead of being stored.
   */
  private val navigation: AppNavigation
    get() {
      return appNavigationProvider.appNavigation
    }

  // Scoped to the event detail navigation graph so the whole feature shares one instance
  private val viewModel: EventDetailViewModel by createViewModelLazy(
    EventDetailViewModel::class,
    { findNavController().getViewModelStoreOwner(R.id.feature_event_detail).viewModelStore },
    factoryProducer = { KoinViewModelFactory(null, null) }
  )

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupInitialViews()
    // The double-bang throws NullPointerException when there are no arguments or no item id in
    // them; it must run before prepareViewModel, which needs the id.
    itemId = arguments?.getItemId()!!
    prepareViewModel(itemId)
    prepareBottomAppBar()

    // Each inset dispatch puts its offset listener in place of the one before, with the top inset
    // captured at that moment.
    viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
      titleOffsetListener?.let { viewBinding.eventDetailAppBarLayout.removeOnOffsetChangedListener(it) }
      // Push the title below the status bar in proportion to how far the app bar is collapsed
      titleOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val scrollRange = appBarLayout.measuredHeight - viewBinding.titleLayout.root.measuredHeight
        // verticalOffset goes from 0 when expanded down to minus scrollRange when fully collapsed.
        // With an app bar 600 px tall and a title 200 px tall, scrollRange is 400; an offset of
        // -200 gives 0.5, so a top inset of 80 gives a 40 px margin.
        val percentage = verticalOffset.toDouble() / scrollRange * (-1)
        val titleParams = viewBinding.titleLayout.root.layoutParams as ViewGroup.MarginLayoutParams
        titleParams.topMargin = (insets.systemWindowInsetTop * percentage).toInt()
        // The params are set back on the view so the new margin takes effect in the next layout.
        viewBinding.titleLayout.root.layoutParams = titleParams
      }.also { viewBinding.eventDetailAppBarLayout.addOnOffsetChangedListener(it) }
      // The insets are returned without being consumed, so the root's children still receive them.
      insets
    }
  }

  private fun prepareBottomAppBar() {
    // Opens the drawer only when the hosting context implements DrawerMenuView; otherwise the
    // click does nothing.
    viewBinding.bottomAppBar.setNavigationOnClickListener {
      (context as? DrawerMenuView)?.openMenu()
    }
    viewBinding.bottomAppBar.prepareColor()

  }

  private fun prepareViewModel(itemId: ItemId) {
    // The load starts on every view creation, while the view model lives as long as the navigation
    // graph. The observers are bound to viewLifecycleOwner, so they are dropped when this view is
    // destroyed.
    viewModel.loadEvent(itemId)
    viewModel.stateData.observeSkipNull(viewLifecycleOwner, ::renderViewState)
    viewModel.effectData.observeEvent(viewLifecycleOwner, ::resolveEffect)
  }

  private fun resolveEffect(effect: EventDetailViewEffect) {
    when (effect) {
      is EventDetailViewEffect.OpenCumulativeMap -> openCumulativeMap(effect.policy)
    }
  }

  /**
   * Hands the map policy to the navigation supplied by the parent activity.
   */
  private fun openCumulativeMap(policy: CumulativeMapPolicy) {
    navigation.openMap(policy)
  }

  private fun setupInitialViews() {
    viewBinding.eventRelatedPlaces.initialize(
      PlaceViewHolderManager(),
      LinearLayoutManager(requireContext()),
      GravitySnapHelper(Gravity.START)
    )

    // Tapping a related place navigates to place detail and passes that place's id in the bundle.
    viewBinding.eventRelatedPlaces.onRowClickedListener {
      val args = Bundle().putItemId(it.id)
      findNavController().navigate(R.id.action_eventDetailFragment_to_placeDetailFeature, args)
    }
  }

  private fun navigateByGoogleMaps(destination: LatLngAlt) {
    requireContext().startGoogleMapNavigation(destination)
  }



  private fun renderViewState(viewState: EventDetailViewState) {
    val eventDetail = viewState.eventDetail
    // Success is chosen only when the state also carries a non-null detail; otherwise the error
    // and then the loading flags are checked, and if none matches, the screen is left as it is.
    when {
      viewState.showSuccess && eventDetail != null -> renderSuccess(viewState, eventDetail)
      viewState.showError -> renderError()
      viewState.showLoading -> renderLoading()
    }
  }

  private fun renderLoading() {
    viewBinding.eventDetailProgress.showView()
  }

  /**
   * Only the progress indicator is hidden, so any content from an earlier success stays on screen.
   */
  private fun renderError() {
    viewBinding.eventDetailProgress.hideView()
  }

  private fun renderSuccess(viewState: EventDetailViewState, eventDetail: AppEventDetail) {
    viewBinding.eventDetailProgress.hideView()

    viewBinding.titleLayout.name.setText(eventDetail.event.name)

    when {
      // A multi-day event with an end date shows its start and end on two lines. A one-day or
      // open-ended event shows a single time string built from the underlying event and hides the
      // second line.
      !eventDetail.isOneDayEvent && !eventDetail.isEventWithoutEnd -> {
        viewBinding.titleLayout.itemDate.showView()
        viewBinding.titleLayout.itemDate2.showView()
        viewBinding.titleLayout.itemDate.setText(eventDetail.createStartTimeString())
        viewBinding.titleLayout.itemDate2.setText(eventDetail.createEndTimeString())
      }
      else -> {
        viewBinding.titleLayout.itemDate.showView()
        viewBinding.titleLayout.itemDate2.hideView()
        viewBinding.titleLayout.itemDate.setText(eventDetail.event.event.createTimeString())
      }
    }

    eventDetail.description.loadToTextView(viewBinding.eventDescription)

    viewBinding.eventRelatedPlaces.setVisibilityBoolean(viewState.showRelatedPlaces)
    viewBinding.eventRelatedPlacesLabel.setVisibilityBoolean(viewState.showRelatedPlaces)
    // A fresh copy of the related places is submitted on every success render.
    viewBinding.eventRelatedPlaces.submitList(eventDetail.relatedPlaces.toMutableList())

    // The flag keeps the photo pager from being rebuilt on every state emission.
    if (viewState.reloadMultimedia) {
      renderMultimedia(eventDetail.multimedia)
    }

    // The favourites button adds the event to the calendar; the handler is set again on each
    // success render.
    viewBinding.eventFavouritesButton.onClick {
      eventDetail.event.event.putToCalendar(requireContext())
    }

    renderActionButtons(eventDetail)
  }

  private fun renderActionButtons(eventDetail: AppEventDetail) {
    when {
      // Each contact action is either tinted with theme colours and wired to its intent, or greyed
      // out with an empty click handler. The empty handler replaces any handler left by an earlier
      // render.
      eventDetail.email.isValid() -> {
        viewBinding.itemEmailImg.setTintColorAttrResource(R.attr.colorPrimary)
        viewBinding.itemEmailText.setTextColorAttrResource(R.attr.colorOnSurface)
        viewBinding.itemEmail.onClick { eventDetail.email.writeTo(requireContext()) }
      }
      else -> {
        viewBinding.itemEmailImg.setTintColorResource(R.color.gray)
        viewBinding.itemEmailText.setTextColorResource(R.color.gray)
        viewBinding.itemEmail.onClick { }
      }
    }

    // The accessibility description joins two string resources with a space.
    viewBinding.itemWwwImg.contentDescription = "${getString(R.string.icon)} ${getString(R.string.visit)}"
    if (eventDetail.www.isValid()) {
      viewBinding.itemWwwImg.setTintColorAttrResource(R.attr.colorPrimary)
      viewBinding.itemWwwText.setTextColorAttrResource(R.attr.colorOnSurface)
      viewBinding.itemWww.onClick { eventDetail.www.openInBrowser(requireContext()) }
    } else {
      viewBinding.itemWwwImg.setTintColorResource(R.color.gray)
      viewBinding.itemWwwText.setTextColorResource(R.color.gray)
      viewBinding.itemWww.onClick { }
    }

    viewBinding.itemPhoneImg.contentDescription = "${getString(R.string.icon)} ${getString(R.string.call)}"
    // The phone action is enabled whenever at least one number exists; openDialer receives the
    // child fragment manager as well as the context.
    if (eventDetail.numbers.isNotEmpty()) {
      viewBinding.itemPhoneImg.setTintColorAttrResource(R.attr.colorPrimary)
      viewBinding.itemPhoneText.setTextColorAttrResource(R.attr.colorOnSurface)
      viewBinding.itemPhone.onClick {
        eventDetail.numbers.openDialer(requireContext(), childFragmentManager)
      }
    } else {
      viewBinding.itemPhoneImg.setTintColorResource(R.color.gray)
      viewBinding.itemPhoneText.setTextColorResource(R.color.gray)
      viewBinding.itemPhone.onClick { }
    }

    viewBinding.itemNavigateImg.contentDescription = "${getString(R.string.icon)} ${getString(R.string.navigate)}"
    // Navigation is always enabled and reacts to clicks on both the icon and its container, with
    // no validity check on the position.
    arrayOf<View>(viewBinding.itemNavigateImg, viewBinding.itemNavigate).compoundClick {
      requireContext().startGoogleMapNavigation(eventDetail.event.position)
    }
  }

  private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
    // Keeps only media without a role, then only scaled images, and maps each to its medium-size
    // photo with its description.
    multimedia.filterNoRole()
        .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
        .map { it.getWithDescription(ImageSize.MEDIUM) }
        .run(::renderImages)
  }

  private fun renderImages(images: List<PhotoWithDescription>) {
    val imagesUrl = images.map { it.photo }

    // The pager shows the no_photo drawable as a placeholder and receives only the photo part of
    // each entry.
    val pager = PagerBuilder()
        .setPlaceholder(R.drawable.no_photo)
        .setScrollable(true, 5000)
        .build()
        .apply { load(imagesUrl) }

    // Because of replace, a reload swaps out any earlier pager in the container instead of
    // stacking a second one.
    childFragmentManager.beginTransaction()
        .replace(viewBinding.eventPhotoPagerContainer.id, pager)
        .commit()

    // Any tap opens the gallery with the full image list, whichever item was tapped.
    pager.setOnItemClick { startGallery(images) }
  }

  private fun startGallery(images: List<PhotoWithDescription>) {
    GalleryScreen(images).show(requireContext())
  }

}
