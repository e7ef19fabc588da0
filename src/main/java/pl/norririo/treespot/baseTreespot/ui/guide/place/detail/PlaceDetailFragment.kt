/*
 * Shows the detail screen for one place. It reads an item id from the arguments, asks
 * PlaceDetailViewModel to load it, and renders each published state: title, address, description,
 * horizontal lists of related trips and events, a photo pager, an audio player, and the contact
 * and navigation buttons. One-off effects become toasts or a move to the map. Both view models
 * live in the store of the R.id.feature_place_detail navigation graph, so they outlive this
 * fragment's view; the audio-initialised flag depends on that. As the app bar collapses, the title
 * layout gets a top margin that grows up to the top window inset.
 */
package pl.norririo.treespot.baseTreespot.ui.guide.place.detail

import android.os.Bundle
import android.view.Gravity.START
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.appbar.AppBarLayout
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.framework.core.extensions.startGoogleMapNavigation
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.audio_utils_library.viewModel.PlayerViewModel
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.photopager.PagerBuilder
import pl.norririo.library.view_utils_library.*
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.databinding.FragmentPlaceDetailBinding
import pl.norririo.treespot.commonAudio.AudioFileLoader
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.model.place.AppPlaceDetail
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.componentEvent.recommended.ThumbnailEventViewHolderManager
import pl.norririo.treespot.coretreespotbridge.extensions.KoinViewModelFactory
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.getItemId
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.guideCommon.multimedia.filterNoRole
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewEffect
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewModel
import pl.norririo.treespot.guideModel.place.detail.PlaceDetailViewState
import pl.norririo.treespot.guideUi.trip.recommended.ThumbnailTripViewHolderManager
import pl.norririo.treespot.treespotCommon.baseItem.setDescription
import pl.norririo.treespot.treespotCommon.gallery.GalleryScreen
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

class PlaceDetailFragment : Fragment() {

  /**
   * Set in onViewCreated from the arguments; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var itemId: ItemId

  /**
   * Inflated with the fragment's own layoutInflater and no parent, so onCreateView can return the
   * root directly.
   */
  private val viewBinding: FragmentPlaceDetailBinding by lazyFragment {
    FragmentPlaceDetailBinding.inflate(layoutInflater)
  }

  /**
   * Kept so that each insets dispatch can remove the previous listener before adding its own,
   * instead of stacking listeners on the app bar.
   */
  private var titleOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

  private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

  /**
   * Reads appNavigation from the provider again on every access.
   */
  private val navigation: AppNavigation
    get() = appNavigationProvider.appNavigation

  /**
   * The store comes from the navigation graph's back stack entry, so findNavController must
   * resolve when this is first read; here that happens in onViewCreated.
   */
  private val viewModel: PlaceDetailViewModel by createViewModelLazy(
    PlaceDetailViewModel::class,
    { findNavController().getViewModelStoreOwner(R.id.feature_place_detail).viewModelStore },
    factoryProducer = { KoinViewModelFactory(null, null) }
  )

  private val playerViewModel: PlayerViewModel by createViewModelLazy(
    PlayerViewModel::class,
    { findNavController().getViewModelStoreOwner(R.id.feature_place_detail).viewModelStore },
    factoryProducer = { KoinViewModelFactory(null, null) }
  )


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The super call's result is ignored; the binding root is always the view returned.
    super.onCreateView(inflater, container, savedInstanceState)
    return viewBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupInitialViews()
    // Throws if the arguments are missing or hold no item id. It must run before setupViewModel,
    // which receives the id.
    itemId = arguments?.getItemId()!!
    setupViewModel(itemId)
    prepareBottomAppBar()
    // The insets are returned unconsumed, so child views still receive them. Each dispatch puts
    // its offset listener in place of the one before.
    viewBinding.root.setOnApplyWindowInsetsListener { _, windowInsets ->
      titleOffsetListener?.let { viewBinding.placeDetailAppBarLayout.removeOnOffsetChangedListener(it) }
      // verticalOffset is 0 when the bar is expanded and grows negative as it collapses. Dividing
      // by the scroll range (app bar height minus title height) and negating gives the fraction
      // collapsed. Example: app bar 600, title 200, offset -200 gives 200 / 400 = 0.5, and with a
      // top inset of 80 the margin becomes 40.
      titleOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val percentVisible =
          verticalOffset.toDouble() / (appBarLayout.measuredHeight - viewBinding.titleLayout.root.measuredHeight) * -1.0

        viewBinding.titleLayout.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
          // Uses the top inset captured by the dispatch that created this listener.
          topMargin = (windowInsets.systemWindowInsetTop * percentVisible).toInt()
        }
      }.also { viewBinding.placeDetailAppBarLayout.addOnOffsetChangedListener(it) }
      windowInsets
    }
  }

  private fun prepareBottomAppBar() {
    // Opens the drawer only when the context implements DrawerMenuView; otherwise a tap does
    // nothing.
    viewBinding.bottomAppBar.setNavigationOnClickListener {
      (context as? DrawerMenuView)?.openMenu()
    }
    viewBinding.bottomAppBar.prepareColor()
  }

  private fun setupViewModel(itemId: ItemId) {
    // Runs on every view creation. Both observers are tied to viewLifecycleOwner, so they detach
    // when the view is destroyed.
    viewModel.loadPlace(itemId)
    viewModel.stateData.observeSkipNull(viewLifecycleOwner, this::renderViewState)
    viewModel.effectData.observeEvent(viewLifecycleOwner, this::resolveEffect)
  }

  private fun resolveEffect(effect: PlaceDetailViewEffect) {
    // OpenCumulativeMap navigates to the map; the other three effects each show a long toast.
    when (effect) {
      is PlaceDetailViewEffect.OpenCumulativeMap -> openCumulativeMap(effect.policy)
      PlaceDetailViewEffect.ItemWasRated -> longToast(R.string.msg_item_was_rated)
      PlaceDetailViewEffect.ItemSendSuccessfully -> longToast(R.string.msg_item_rated_successfully)
      PlaceDetailViewEffect.SendingError -> longToast(R.string.error_occurred)
    }
  }

  private fun openCumulativeMap(policy: CumulativeMapPolicy) {
   navigation.openMap(policy)
  }


  private fun navigateByGoogleMaps(destination: LatLngAlt) {
    requireContext().startGoogleMapNavigation(destination)
  }

  /**
   * Both lists scroll horizontally and snap to their start edge. They are set up before the view
   * model is observed, so renderSuccess always submits into configured lists.
   */
  private fun setupInitialViews() {
    viewBinding.relatedRoutes.initialize(
      ThumbnailTripViewHolderManager(),
      LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false),
      GravitySnapHelper(START)
    )

    viewBinding.eventsInPlace.initialize(
      ThumbnailEventViewHolderManager(),
      LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false),
      GravitySnapHelper(START)
    )
  }

  private fun renderViewState(viewState: PlaceDetailViewState) {
    val placeDetail = viewState.placeDetail
    // Success wins only when placeDetail is non-null. A success state without detail falls through
    // to the error and loading checks, and if no flag matches, the views keep their last content.
    when {
      viewState.showSuccess && placeDetail != null -> renderSuccess(viewState, placeDetail)
      viewState.showError -> renderError()
      viewState.showLoading -> renderLoading()
    }
  }

  private fun renderLoading() {
    viewBinding.progress.showView()
  }

  private fun renderError() {
    // An error only hides the progress indicator and leaves earlier content in place.
    viewBinding.progress.hideView()
  }

  /**
   * Runs for every success state, so click listeners are set again and lists are resubmitted each
   * time. Multimedia is redrawn only when the state asks for it.
   */
  private fun renderSuccess(state: PlaceDetailViewState, placeDetail: AppPlaceDetail) {
    viewBinding.progress.hideView()
    viewBinding.titleLayout.name.text = placeDetail.place.name
    val address = placeDetail.place.address
    // An empty address hides its row instead of leaving an empty line.
    if (address.isNotEmpty()) {
      viewBinding.titleLayout.itemAddress.showView()
      viewBinding.titleLayout.itemAddress.text = address
    } else {
      viewBinding.titleLayout.itemAddress.hideView()
    }
    viewBinding.placeDescription.setDescription(placeDetail.description)
    viewBinding.relatedRoutes.setVisibilityBoolean(state.showRelatedTrips)
    // A new list instance is passed on each render.
    viewBinding.relatedRoutes.submitList(placeDetail.relatedTrips.toMutableList())
    viewBinding.relatedRoutes.onRowClickedListener {
      // Trips in category 17 are audio guides
      if (it.categoryId == 17) {
        appNavigationProvider.appNavigation.openAudioGuideDetail(it.id)
      } else {
        appNavigationProvider.appNavigation.openTripDetail(it.id)
      }

    }
    viewBinding.eventsInPlace.setVisibilityBoolean(state.showEventsInPlace)
    viewBinding.eventsInPlace.submitList(state.eventsInPlace.toMutableList())
    viewBinding.eventsInPlace.onRowClickedListener {
        appNavigationProvider.appNavigation.openEventDetail(it.id)
    }
    viewBinding.relatedRoutesLabel.setVisibilityBoolean(state.showRelatedTrips)
    viewBinding.eventsInPlaceLabel.setVisibilityBoolean(state.showEventsInPlace)
    // Loads the category photo at medium size, with no_photo as the placeholder.
    placeDetail.place.place.getCategoryPhoto(ImageSize.MEDIUM).load(requireContext())
      .addPlaceholder(R.drawable.no_photo)
      .loadInto(viewBinding.titleLayout.categoryImage)
    // Guarded because redrawing replaces the photo pager fragment and rebinds the audio player.
    if (state.reloadMultimedia) renderMultimedia(placeDetail.multimedia)
    renderActionButtons(placeDetail)
    viewBinding.titleLayout.locationInfo.setDistance(state.distanceFromUser)
  }


  /**
   * Email, www and phone each get either theme colours with a working action, or grey colours with
   * an empty click handler. The empty handler replaces any action set by an earlier render,
   * because validity can change between states. Navigation is always active.
   */
  private fun renderActionButtons(placeDetail: AppPlaceDetail) {
    if (placeDetail.email.isValid()) {
      viewBinding.itemEmailImg.setTintColorAttrResource(R.attr.colorPrimary)
      viewBinding.itemEmailText.setTextColorAttrResource(R.attr.colorOnSurface)
      viewBinding.itemEmail.onClick {
        placeDetail.email.writeTo(requireContext())
      }

    } else {
      viewBinding.itemEmailImg.setTintColorResource(R.color.gray)
      viewBinding.itemEmailText.setTextColorResource(R.color.gray)
      viewBinding.itemEmail.onClick {}
    }

    viewBinding.itemWwwImg.contentDescription =
      getString(R.string.icon) + " " + getString(R.string.visit)
    if (placeDetail.www.isValid()) {
      viewBinding.itemWwwImg.setTintColorAttrResource(R.attr.colorPrimary)
      viewBinding.itemWwwText.setTextColorAttrResource(R.attr.colorOnSurface)
      viewBinding.itemWww.onClick { placeDetail.www.openInBrowser(requireContext()) }

    } else {
      viewBinding.itemWwwImg.setTintColorResource(R.color.gray)
      viewBinding.itemWwwText.setTextColorResource(R.color.gray)
      viewBinding.itemWww.onClick {}
    }

    viewBinding.itemPhoneImg.contentDescription =
      getString(R.string.icon) + " " + getString(R.string.call)
    // Phone is enabled when any numbers exist; openDialer receives the whole list and
    // childFragmentManager.
    if (placeDetail.numbers.isNotEmpty()) {
      viewBinding.itemPhoneImg.setTintColorAttrResource(R.attr.colorPrimary)
      viewBinding.itemPhoneText.setTextColorAttrResource(R.attr.colorOnSurface)
      viewBinding.itemPhone.onClick { placeDetail.numbers.openDialer(requireContext(), childFragmentManager) }

    } else {
      viewBinding.itemPhoneImg.setTintColorResource(R.color.gray)
      viewBinding.itemPhoneText.setTextColorResource(R.color.gray)
      viewBinding.itemPhone.onClick {}
    }

    viewBinding.itemNavigateImg.contentDescription =
      getString(R.string.icon) + " " + getString(R.string.navigate)
    // The image and its label share one click action that starts map navigation to the place's
    // position.
    arrayOf(viewBinding.itemNavigateImg, viewBinding.itemNavigate).compoundClick {
      requireContext().startGoogleMapNavigation(placeDetail.place.position)
    }
  }


  private fun renderMultimedia(multimedia: List<ItemMultimedia>) {
    // Only role-less scaled images go to the pager, at medium size with descriptions. Sounds are
    // taken from the whole list.
    val images = multimedia.filterNoRole()
      .filterIsInstance<ItemMultimedia.ScaledPhoto.Image>()
      .map { it.getWithDescription(ImageSize.MEDIUM) }

    val sounds = multimedia.filterIsInstance<ItemMultimedia.Sound>()

    renderImages(images)
    renderSounds(sounds)
  }

  private fun renderSounds(sound: List<ItemMultimedia.Sound>) {
    if (sound.isNotEmpty()) {
      viewBinding.audioLayout.showView()
      // Picks the sound whose lowercased title equals the current locale's language code, for
      // example a title "EN" under locale language "en", and otherwise falls back to the first
      // sound. first() is safe here because the list is non-empty in this branch.
      val correctLanguageAudio =
        sound.firstOrNull { it.title.lowercase() == LanguageManager.getCurrentLocale().language }
      val audio = correctLanguageAudio ?: sound.first()
      val audioFileSource = AudioFileLoader.loadAudio(audio.url)
      // The flag lives on the graph-scoped view model, so the player loads the audio only once.
      // Views created later bind to the existing controller, and if that controller is null the
      // audio layout stays visible but unbound.
      if (!viewModel.wasAudioInitialized) {
        val audioController = playerViewModel.load(audioFileSource)
        viewBinding.audioLayout.initialize(viewLifecycleOwner, audioController)
        viewModel.wasAudioInitialized = true
      } else {
        playerViewModel.audioController?.let { audioController ->
          viewBinding.audioLayout.initialize(viewLifecycleOwner, audioController)
        }
      }
    } else {
      viewBinding.audioLayout.hideView()
    }

  }

  /**
   * A new pager is built on each call and replaces whatever fragment sits in the container. It is
   * set to scroll on its own with the value 5000 and uses no_photo as the placeholder.
   */
  private fun renderImages(images: List<PhotoWithDescription>) {
    val urls = images.map { it.photo }

    val pager = PagerBuilder()
      .setPlaceholder(R.drawable.no_photo)
      .setScrollable(true, 5000)
      .setContentDescription(R.string.photographs)
      .build()

    pager.load(urls)

    // commit() is asynchronous, so the pager is attached after this method returns.
    childFragmentManager
      .beginTransaction()
      .replace(R.id.place_photo_pager_container, pager)
      .commit()

    // The clicked position is ignored; the gallery always opens with the full image list.
    pager.setOnItemClick { _ -> startGallery(images) }
  }

  private fun startGallery(images: List<PhotoWithDescription>) {
    // Opens the gallery with the same photos and descriptions that the pager shows.
    GalleryScreen(images).show(requireContext())
  }
}
