/*
 * Shows turn-by-turn navigation over the main map. It turns NavigationViewModel state into a
 * command pager, a page indicator, a bottom panel and spoken prompts, and passes user actions on
 * to NavigationPort, MainMapAndroidViewModel and UserLocationViewModel. All view wiring is done in
 * onViewStateRestored and bound to the view lifecycle, and renderView redraws the screen from each
 * NavigationViewState. A NavigationStarted event sets up speech, starts NavigationService and
 * turns on location following; NavigationFinished and onDestroyView undo the speech and the
 * service. Speech only exists after onActivityResult confirms voice data, so every speak call is
 * skipped while textToSpeech is null.
 */
package pl.norririo.componentMainMap.features.mapRoute.actions.navigation

import android.content.Intent
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.componentMainMap.R
import pl.norririo.componentMainMap.classesToBePlacedSomewhereElseThanApp.paddings.MainMapPaddingsHolder
import pl.norririo.componentMainMap.classesToBePlacedSomewhereElseThanApp.paddings.PaddingKey
import pl.norririo.componentMainMap.features.map.MainMapAndroidViewModel
import pl.norririo.componentMainMap.features.mapRoute.actions.navigation.foregroundService.NavigationService
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButton
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeEvent
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import pl.norririo.library.navigationViewLibrary.NavigationPort
import pl.norririo.library.navigationViewLibrary.NavigationViewBinder
import pl.norririo.library.navigationViewLibrary.NavigationViewModel
import pl.norririo.library.navigationViewLibrary.generateTextToSpeech
import pl.norririo.library.navigationViewLibrary.pager.NavigationAdapter
import pl.norririo.library.navigationViewLibrary.pager.NavigationViewHolderManager
import pl.norririo.library.navigationViewLibrary.viewData.NavigationStatusViewEffect
import pl.norririo.library.navigationViewLibrary.viewData.NavigationViewState
import pl.norririo.library.view_utils_library.compoundClick
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.showView
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.guideUi.trip.navigation.IndicatorView

/**
 * Views are looked up with requireView each time they are needed, so every handler must run while
 * a view exists.
 */
class MainMapNavigationFragment : Fragment(R.layout.fragment_main_map_navigation) {

    // the first page selection reported by the pager is skipped
    var skippedOne = false

    /**
     * Receives map-side actions: which command is selected, zoom out, camera reset and the current
     * list of command points.
     */
    private val navigationPort: NavigationPort by ParentActivityDelegate()
    /**
     * Koin's sharedViewModel scopes these to the host activity, so other fragments work with the
     * same navigation, map and user-location state.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()
    private val mainMapViewModel: MainMapAndroidViewModel by sharedViewModel()
    private val paddingHolder: MainMapPaddingsHolder by ParentActivityDelegate()
    /**
     * A getter, so paddingHolder is read again on each access instead of once.
     */
    private val paddings get() = paddingHolder.paddings
    /**
     * Picks out this fragment's padding stream in observeFor.
     */
    private val navigationPaddingKey = PaddingKey("navigation")
    /**
     * Made once per fragment instance, so it outlives view recreation and is attached again to
     * each new pager.
     */
    private val adapter = NavigationAdapter(NavigationViewHolderManager())
    /**
     * Request code for the voice-data check; onActivityResult only handles results that carry this
     * code.
     */
    private val checkTTSData = 12302
    /**
     * Null until the voice-data check passes, and null again after releaseTextToSpeech.
     */
    internal var textToSpeech: TextToSpeech? = null

    private val userLocationViewModel: UserLocationViewModel by sharedViewModel()

    /**
     * Kept as one instance so that the unregister call in renderView removes exactly the object
     * that was registered before.
     */
    private val pageCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (skippedOne) {
                    // getOrNull gives null when there is no state yet or the position is past the
                    // list, and that null is passed on as the selected point.
                    navigationPort.onCurrentCommandSelected(navigationViewModel.viewStateData.value?.commands?.getOrNull(position)?.poi)
                    requireView().findViewById<IndicatorView>(R.id.indicator_layout)
                        .select(position)
                } else {
                    skippedOne = true
                }
            }
        }

    /**
     * Enabled from the start; registering it with viewLifecycleOwner removes it when the view is
     * destroyed.
     */
    private val onBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onManualClose()
        }
    }

    /**
     * Runs on each view creation, including after a configuration change, so all observers and
     * listeners are attached to the current view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupPaddings()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackCallback)
        setupUserLocation()

        requireView().findViewById<ViewPager2>(R.id.commands_pager).adapter = adapter

        // A tap on a page reports that command's point, just like a swipe, but it does not skip
        // the first call or move the indicator.
        adapter.setOnViewClicked { _, position, _ ->
            navigationPort.onCurrentCommandSelected(
                navigationViewModel.viewStateData.value?.commands?.getOrNull(position)?.poi
            )
        }

        navigationViewModel.viewStateData.observeSkipNull(viewLifecycleOwner, ::renderView)
        // The click listener is replaced on each change, so the sound button always switches to
        // the opposite of the state it shows.
        navigationViewModel.soundEnabledLiveData.observeSkipNull(viewLifecycleOwner) {
            if (it) {
                requireView().findViewById<ImageView>(R.id.sound_icon)
                    .setImageResource(R.drawable.ic_volume_on)
                requireView().findViewById<View>(R.id.sound).onClick {
                    navigationViewModel.disableSound()
                }
            } else {
                requireView().findViewById<ImageView>(R.id.sound_icon)
                    .setImageResource(R.drawable.ic_volume_off)
                requireView().findViewById<View>(R.id.sound).onClick {
                    navigationViewModel.enableSound()
                }
            }
        }
        navigationViewModel.panelStateLiveData.observeSkipNull(viewLifecycleOwner) {
            // Both conditions are needed. With the panel flag true but an empty command list, the
            // else branch runs: the pager is hidden and the label offers "show".
            if (it && navigationViewModel.viewStateData.value?.commands.isNullOrEmpty().not()) {
                requireView().findViewById<ImageView>(R.id.hide_top_panel_icon)
                    .setImageResource(R.drawable.ic_hide)
                requireView().findViewById<TextView>(R.id.hide_top_panel)
                    .text = getString(R.string.hide_top_panel)

                requireView().findViewById<ViewPager2>(R.id.commands_pager)
                    .showView()
                requireView().findViewById<IndicatorView>(R.id.indicator_layout).showView()

                requireView().findViewById<View>(R.id.hide_top_panel).onClick {
                    navigationViewModel.hideTopPanel()
                }
            } else {
                requireView().findViewById<ImageView>(R.id.hide_top_panel_icon)
                    .setImageResource(R.drawable.ic_show)
                requireView().findViewById<TextView>(R.id.hide_top_panel)
                    .text = getString(R.string.show_top_panel)

                requireView().findViewById<ViewPager2>(R.id.commands_pager)
                    .hideView()
                requireView().findViewById<IndicatorView>(R.id.indicator_layout).hideView()

                requireView().findViewById<View>(R.id.hide_top_panel).onClick {
                    navigationViewModel.showTopPanel()
                }
            }
        }
        // Collects on the fragment's lifecycleScope, not the view's, so collection can outlive a
        // single view.
        lifecycleScope.launchWhenCreated {
            navigationViewModel.textToSpeechFlow.collect { effect ->
                val speechText = when {
                    effect.nextCommand != null ->
                        effect.nextCommand!!.generateTextToSpeech(requireContext())
                    effect.isOutOfRoute -> requireContext().getString(R.string.you_are_out_of_route)
                    effect.isFinished -> requireContext().getString(R.string.end_of_the_route)
                    else -> ""
                }
                // QUEUE_ADD appends after earlier prompts. The silent utterance that follows adds
                // a 2000 ms pause (2.seconds in whole milliseconds) between announcements, and
                // each call gets its own random utterance id.
                textToSpeech?.speak(speechText, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString())
                textToSpeech?.playSilentUtterance(2.seconds.inWholeMilliseconds, TextToSpeech.QUEUE_ADD, UUID.randomUUID().toString())
            }
        }
        navigationViewModel.navigationStateEvent.observeEvent(viewLifecycleOwner) {
            // Any other status is ignored here.
            if (it == NavigationStatusViewEffect.NavigationStarted) {
                initTextToSpeech()
                showNavigation()
                NavigationService.startService(requireContext())
                // Switches the location button to following the user for the whole trip.
                userLocationViewModel.setButtonState(UserLocationButtonState.FOLLOW_LOCATION)
            } else if (it == NavigationStatusViewEffect.NavigationFinished) {
                releaseTextToSpeech()
                hideNavigation()
                NavigationService.stopService(requireContext())
                // Returns the location button to its default state once the trip ends.
                userLocationViewModel.resetToDefaultState()
            }
        }
        // A view made again while navigation runs (a configuration change) starts again what
        // onDestroyView stopped: the start event went to the view before.
        val startEventTaken = navigationViewModel.navigationStateEvent.value?.peekObject() == null
        // Both checks are needed, so a still-pending start event is not handled twice: the event
        // observer above runs that path instead.
        if (startEventTaken && navigationViewModel.viewStateData.value?.isNavigating == true) {
            initTextToSpeech()
            NavigationService.startService(requireContext())
        }
        requireView().findViewById<View>(R.id.close).onClick {
            onManualClose()
        }
        // The icon and its label are passed together to compoundClick with one action.
        compoundClick(requireView().findViewById<View>(R.id.zoom_out_icon), requireView().findViewById<View>(R.id.zoom_out)) {
            navigationPort.zoomOutMap()
            // Collapses the bottom sheet after zooming so the zoomed-out map is not covered.
            collapsePanel()
        }
        compoundClick(requireView().findViewById<View>(R.id.reverse_icon), requireView().findViewById<View>(R.id.reverse_trip)) {
            navigationViewModel.startReversed()
        }
        compoundClick(requireView().findViewById<View>(R.id.reset_camera_icon), requireView().findViewById<View>(R.id.reset_camera)) {
            navigationPort.resetCamera()
            // Resets first and then sets FOLLOW_LOCATION, so the button ends in follow mode and
            // not in the default state.
            userLocationViewModel.resetToDefaultState()
            userLocationViewModel.setButtonState(UserLocationButtonState.FOLLOW_LOCATION)
            collapsePanel()
        }
    }

    /**
     * Shared by the back button and the close button. It stops navigation, tells the map screen,
     * sets the location button to IDLE and then leaves by popping the back stack.
     */
    private fun onManualClose() {
        navigationViewModel.stop()
        mainMapViewModel.navigationClosed()
        userLocationViewModel.setButtonState(UserLocationButtonState.IDLE, false)
        findNavController().popBackStack()
    }

    private fun setupPaddings() {
        // Collection is tied to the view lifecycle, so each recreated view gets its own collector
        // and the old one ends with the old view.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            paddings.observeFor(navigationPaddingKey).collect { externalPaddings ->
                requireView().findViewById<ConstraintLayout>(R.id.root_navigation_coordination_layout).setPadding(
                    externalPaddings.left,
                    externalPaddings.top,
                    externalPaddings.right,
                    externalPaddings.bottom
                )
            }
        }
    }

    private fun setupUserLocation(){
        // start is called before the button and the observer are bound, on every view creation.
        userLocationViewModel.start()
        requireView().findViewById<UserLocationButton>(R.id.navigation_user_location_button).onClick {
            userLocationViewModel.onUserLocationButtonClicked(directionUp = false)
        }
        userLocationViewModel.stateData.observeSkipNull(viewLifecycleOwner){
            requireView().findViewById<UserLocationButton>(R.id.navigation_user_location_button).setState(
                it.buttonStateUser
            )
            // The button is rotated to the rotation reported by the state, in addition to showing
            // its button state.
            requireView().findViewById<UserLocationButton>(R.id.navigation_user_location_button).rotation = it.rotation
        }
    }

    private fun collapsePanel() {
        // BottomSheetBehavior.from throws unless R.id.sliding has a BottomSheetBehavior set
        // through its CoordinatorLayout parameters.
        BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.sliding)).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

        /**
         * Asks the speech engine to check its voice data; the answer comes back through
         * onActivityResult with the checkTTSData code. If the intent cannot be started, only a
         * toast is shown and speech stays off.
         */
        private fun initTextToSpeech() {
        try {
            val intent = Intent()
            intent.action = TextToSpeech.Engine.ACTION_CHECK_TTS_DATA
            startActivityForResult(intent, checkTTSData)
        } catch (t: Throwable) {
            toast(R.string.speech_generation_function_unavailable_on_your_device)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == checkTTSData) {
            // A passing check creates the engine. Its init callback sets the language to the
            // default locale, read at the moment the result arrives.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                val locale = Locale.getDefault()
                textToSpeech = TextToSpeech(
                    context
                ) {
                    // The callback does not check its status argument and sets the language on the
                    // field that was just assigned.
                    textToSpeech?.language = Locale.forLanguageTag(locale.toLanguageTag())
                }
            } else {
                // Any other result opens the data installer. Speech stays null for this trip, and
                // the check runs again on the next start event or view recreation.
                try {
                    val intent = Intent()
                    intent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                    startActivity(intent)
                } catch (t: Throwable) {
                    toast(R.string.speech_generation_function_unavailable_on_your_device)
                }
            }
        }
    }

    private fun releaseTextToSpeech() {
        // Shuts the engine down and clears the field, so later speak calls through ?. do nothing.
        textToSpeech?.shutdown()
        textToSpeech = null
    }


    /**
     * Called for every non-null state, and navigation is shown whenever isNavigating is true. This
     * keeps a recreated view in step without waiting for a new start event.
     */
    internal fun renderView(viewState: NavigationViewState) {
        if (viewState.isNavigating) {
            showNavigation()
        }
        if (viewState.commands.isNotEmpty()) {
            requireView().findViewById<ImageView>(R.id.hide_top_panel_icon).showView()
            requireView().findViewById<TextView>(R.id.hide_top_panel).showView()

            // The pager is only made visible here when the panel flag is true, but the adapter
            // gets the new commands either way.
            if (navigationViewModel.panelStateLiveData.value == true) {
                requireView().findViewById<ViewPager2>(R.id.commands_pager).showView()

                // Indicators appear only for two or more commands; with exactly one command the
                // indicator row is hidden.
                if (viewState.commands.size > 1) {
                    createAndShowIndicators(viewState.commands.size)
                } else {
                    requireView().findViewById<IndicatorView>(R.id.indicator_layout).hideView()
                }
            }
            adapter.onNewData(viewState.commands)
            // Rebinds every page, since onNewData replaces the whole list.
            adapter.notifyDataSetChanged()

            // The one callback is registered once on the pager: a render that finds it there
            // takes it off first.
            requireView().findViewById<ViewPager2>(R.id.commands_pager)
                .unregisterOnPageChangeCallback(pageCallback)
            requireView().findViewById<ViewPager2>(R.id.commands_pager)
                .registerOnPageChangeCallback(pageCallback)

        } else {
            // An empty command list hides the pager, the indicators and the hide/show control
            // together.
            requireView().findViewById<ViewPager2>(R.id.commands_pager).hideView()
            requireView().findViewById<IndicatorView>(R.id.indicator_layout).hideView()
            requireView().findViewById<ImageView>(R.id.hide_top_panel_icon).hideView()
            requireView().findViewById<TextView>(R.id.hide_top_panel).hideView()
        }

        // Sends the points of all current commands, or an empty list when there are none.
        navigationPort.setActiveCommands(viewState.commands.map {
            it.poi
        })

        // A new binder is built on the current view for each render, so no view references are
        // kept between renders.
        NavigationViewBinder(requireView()).apply {
            setNavigation(
                visibleState = viewState.isNavigating,
                errorState = viewState.isError,
                navigationType = viewState.type ?: NavigationTypes.bike,
                showBottomSheetPanel = false
            )

            bindDistanceToEnd(
                visibleState = viewState.isNavigating,
                store = viewState.distanceToFinish
            )
            bindTimeToEnd(
                visibleState = viewState.isNavigating,
                store = viewState.currentTimeToFinish
            )
            bindCurrentSpeed(
                visibleState = viewState.isNavigating,
                speedKmH = viewState.currentSpeedKmH
            )

            bindInfoText(
                navigationFinished = viewState.isFinished,
                errorState = viewState.isError,
                locationError = viewState.locationError
            )

            // These three times are bound without visibleState, so they do not depend on
            // isNavigating.
            bindWalkTimeToEnd(store = viewState.timeToFinishWalk)
            bindBikeTimeToEnd(store = viewState.timeToFinishBike)
            bindCarTimeToEnd(store = viewState.timeToFinishCar)
        }
    }

    private fun createAndShowIndicators(size: Int) {
        // create is given the command count before the row is shown.
        requireView().findViewById<IndicatorView>(R.id.indicator_layout).create(size)
        requireView().findViewById<IndicatorView>(R.id.indicator_layout).showView()
    }


    /**
     * Used both by the start event and by renderView, so it can run many times while a trip is
     * active.
     */
    private fun showNavigation() {
        requireView().findViewById<CoordinatorLayout>(R.id.navigation_layout).showView()
        NavigationViewBinder(requireView()).showBottomPanel()

    }

    private fun hideNavigation() {
        // Hides the pager and the indicators along with the layout, so nothing from the trip stays
        // visible after it finishes.
        requireView().findViewById<CoordinatorLayout>(R.id.navigation_layout).hideView()
        requireView().findViewById<ViewPager2>(R.id.commands_pager).hideView()
        requireView().findViewById<IndicatorView>(R.id.indicator_layout).hideView()
        NavigationViewBinder(requireView()).hideBottomPanel()
    }

    /**
     * Releases speech and stops the navigation service before super, while requireContext still
     * has a context. A view made again while navigating starts both again.
     */
    override fun onDestroyView() {
        releaseTextToSpeech()
        NavigationService.stopService(requireContext())
        super.onDestroyView()
    }


}
