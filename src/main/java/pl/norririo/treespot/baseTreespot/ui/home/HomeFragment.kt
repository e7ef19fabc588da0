/*
 * Builds the home screen once its view state is restored. It wires up a search view, a logo
 * animation that follows scrolling, three recommendation widgets, shortcut clicks, a language
 * toggle and Back handling. The widgets and shortcuts call back through the port interfaces this
 * fragment implements, and each of those callbacks forwards to the app navigation supplied by the
 * parent activity. Search open/closed state lives in the activity-shared HomeViewModel. That state
 * is read by the Back handler and the search callbacks, so the search view and Back stay in step.
 */
package pl.norririo.treespot.baseTreespot.ui.home

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.framework.core_database.language.LanguageManager
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.globalSearchUiLibrary.DefaultGlobalSearchView
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.view_utils_library.compoundClick
import pl.norririo.library.view_utils_library.fadeIn
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.library.view_utils_library.toast
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.ui.home.shortcuts.ShortcutsPort
import pl.norririo.treespot.baseTreespot.ui.home.widgets.widget1.Widget1
import pl.norririo.treespot.baseTreespot.ui.home.widgets.widget2.Widget2
import pl.norririo.treespot.baseTreespot.ui.home.widgets.widget4.Widget4
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonModel.screenSearch.SearchResultScreen
import pl.norririo.treespot.componentEvent.recommended.RecommendedEventsPort
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.search.result.SearchResultArticle
import pl.norririo.treespot.guideCommon.search.result.SearchResultPlace
import pl.norririo.treespot.guideCommon.search.result.SearchResultTrip
import pl.norririo.treespot.guideModel.place.recommended.RecommendedPlaceListPort
import pl.norririo.treespot.guideModel.trip.recommended.RecommendedTripListPort
import pl.norririo.treespot.treespotCommon.location.LocationCacheLoader

/**
 * Acts as the port for the recommended places, trips, events and shortcut components, so their
 * clicks end in this fragment's navigation calls.
 */
class HomeFragment :
    Fragment(R.layout.fragment_home),
    RecommendedPlaceListPort,
    ShortcutsPort,
    RecommendedTripListPort,
    RecommendedEventsPort {

    /**
     * Resolved from the hosting activity, so the activity must provide AppNavigationProvider.
     */
    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate()

    /**
     * Read again on every access rather than cached.
     */
    private val navigation get() = appNavigationProvider.appNavigation

    /**
     * Koin's sharedViewModel scopes the instance to the activity, so search state and widget
     * models are shared with other fragments of that activity.
     */
    private val viewModel: HomeViewModel by sharedViewModel()

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        LocationCacheLoader.loadWithoutPermission()

        setupSearch()

        // The listener belongs to the scroll view, so it goes with the view.
        requireView().findViewById<ScrollView>(R.id.home_scroll_view)
            .setOnScrollChangeListener(
            object : View.OnScrollChangeListener {
                // The callback's own scroll arguments are ignored; scrollY is read again from the
                // view.
                override fun onScrollChange(v: View?, x: Int, y: Int, oldX: Int, oldY: Int) {
                    val scrollView =
                        requireView().findViewById<ScrollView>(R.id.home_scroll_view)
                            ?: return
                    val scrollY: Int = scrollView.scrollY

                    // Clamps the scroll ratio at 1: scroll 175 with max 350 gives 0.5, and scroll
                    // 700 gives 2, which becomes 1.
                    fun calcPerc(scroll: Int, max: Int): Float {
                        scroll.toFloat().div(max).let {
                            return if (it > 1) 1f else it
                        }
                    }

                    // The logo transition reaches its end after 350 px of scroll and stays there.
                    requireView().findViewById<MotionLayout>(R.id.logo)
                        .setProgress(calcPerc(scrollY, 350))
                }
            })

        // Loading is requested before the widgets below start observing their models.
        viewModel.load()

        // Each widget observes its model with the view lifecycle owner, so observation ends when
        // the view is destroyed.
        Widget1(
            requireView().findViewById(R.id.recommended_places),
            viewModel.widget1Model,
            this@HomeFragment
        ).startListening(viewLifecycleOwner)

        Widget2(
            view = requireView().findViewById(R.id.recommended_trips),
            model = viewModel.widget2Model,
            port = this,
        ).startListening(viewLifecycleOwner)

        Widget4(
            view = requireView().findViewById(R.id.recommended_events),
            model = viewModel.widget4Model,
            port = this,
        ).startListening(viewLifecycleOwner)

        // The image and its button share one handler that opens a fixed trip id.
        compoundClick(
            requireView().findViewById<ImageView>(R.id.town_trip_img),
            requireView().findViewById<MaterialButton>(R.id.town_trip_see)
        ) { navigation.openTripDetail(ItemId(21)) }

        compoundClick(
            requireView().findViewById<ImageView>(R.id.audioguide_img),
            requireView().findViewById<MaterialButton>(R.id.audioguide_see)
        ) { navigation.openAudioGuide() }


        // Flips between exactly two languages: an English locale switches to Polish, and any other
        // locale switches to English.
        requireView().findViewById<ImageView>(R.id.country_flag).onClick {
            val myLocale = LanguageManager.currentLocale
            if (myLocale == Locale("en")) {
                LanguageManager(requireActivity()).setLanguage(requireContext(), "pl")
            } else {
                LanguageManager(requireActivity()).setLanguage(requireContext(), "en")
            }
            setLanguageFlag()
            // Recreating the activity makes the new locale take effect; the flag is set first so
            // it already matches.
            requireActivity().recreate()
        }

        requireView().findViewById<ImageView>(R.id.settings).onClick {
            navigation.openSettings()
        }

        // Any non-null search-state emission fades the search view in, then starts its queueing
        // (unless the view is gone by the end of the fade).
        viewModel.searchStateData.observeSkipNull(viewLifecycleOwner) { searchOpen ->
            requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
                .fadeIn {
                    // Looked up through the nullable view because the fade may finish after the
                    // view is destroyed.
                    view?.findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
                        ?.startQueeingWith(null, null)
                }
        }

        // While search is open, Back only changes search state. Otherwise the callback removes
        // itself before re-dispatching; without the removal, onBackPressed would call this
        // callback again and loop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (viewModel.searchStateData.value == true) {
                viewModel.changeSearchState()
            } else {
                remove()
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Needs an existing view because every lookup uses requireView.
     */
    private fun setupSearch() {
        // Each query emitted by the search view is answered by viewModel.getResult and pushed back
        // to the same view. Collection runs while the view exists.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
                .getQueryFlow().collect {
                    requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
                        .submitResults(viewModel.getResult(it))
                }
        }

        // Runs in the fragment's lifecycle scope, not the view's.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
            .setOnResultSelected {
                lifecycleScope.launchWhenCreated {
                    // Waits 200 ms, then clears the view, changes search state and navigates
                    // according to the result's type.
                    delay(200)
                    requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
                        .clearView()
                    // Called without checking the current search state.
                    viewModel.changeSearchState()
                    when (it) {
                        is SearchResultPlace -> {
                            navigation.openPlaceDetail(it.id)
                        }
                        is SearchResultTrip -> {
                            navigation.openTripDetail(it.id)
                        }
                        is SearchResultScreen -> when (it) {
                            is SearchResultScreen.Settings -> navigation.openSettings()
                            is SearchResultScreen.Articles -> navigation.openArticles()
                            is SearchResultScreen.Quests -> navigation.openQuests()
                            is SearchResultScreen.Places -> navigation.openPlaces()
                            is SearchResultScreen.Trips -> navigation.openTrips()
                            is SearchResultScreen.Favourite -> navigation.openFavourites()
                        }
                        is SearchResultArticle -> navigation.openArticleDetail(it.id)
                    }
                }
            }

        // Starting a search opens it, so that Back closes it first.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
            .setOnSearchOpened { if (viewModel.searchStateData.value != true) viewModel.changeSearchState() }

        // A confirmed query only shows a toast; results still come from the query flow.
        requireView().findViewById<DefaultGlobalSearchView>(R.id.home_global_search)
            .setOnQueryConfirmed {
                toast("Query confirmed $it")
            }
    }

    /**
     * Refreshes the flag on every resume so it matches the locale even if it changed on another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        setLanguageFlag()
    }

    /**
     * Only "en" and "pl" have flags; any other locale string leaves the current image unchanged.
     */
    private fun setLanguageFlag() {
        when (LanguageManager.currentLocale.toString()) {
            "en" -> {
                setLanguageDrawable(R.drawable.flag_en)
            }

            "pl" -> {
                setLanguageDrawable(R.drawable.flag_pl)
            }
        }
    }

    private fun setLanguageDrawable(@DrawableRes drawableId: Int) {
        requireView().findViewById<ImageView>(R.id.country_flag)
            .setImageDrawable(resources.getDrawable(drawableId))
    }

    /**
     * The port callbacks from here on each forward one-to-one to the matching navigation call.
     */
    override fun navigateToPlaceDetail(placeId: ItemId) {
        navigation.openPlaceDetail(placeId)
    }

    override fun navigateToTripDetail(tripId: ItemId) {
        navigation.openTripDetail(tripId)
    }

    override fun openArticles() {
        navigation.openArticles()
    }

    override fun openPlaces() {
        navigation.openPlaces()
    }

    override fun openTrips() {
        navigation.openTrips()
    }

    override fun startEventDetail(itemId: ItemId) {
        navigation.openEventDetail(itemId)
    }

    override fun openEvents() {
        navigation.openEvents()
    }

    override fun openCategories() {
        navigation.openCategories()
    }

    override fun openWasteCollection() {
        navigation.openWasteCollection()
    }

    override fun openFavourites() {
        navigation.openFavourites()
    }

    override fun openFood() {
        navigation.openFood()
    }

    /**
     * Receives a raw Int and wraps it in ItemId, while navigateToTripDetail already receives an
     * ItemId.
     */
    override fun openTripDetail(tripId: Int) {
        navigation.openTripDetail(ItemId(tripId))
    }

    /**
     * The QR finder callback maps to navigation's openQr.
     */
    override fun openQrFinder() {
        navigation.openQr()
    }

    override fun openPublicTransport() {
        navigation.openPublicTransport()
    }

    override fun openQuests() {
        navigation.openQuests()
    }

    override fun openMap() {
        navigation.openMap()
    }

    override fun openSettings() {
        navigation.openSettings()
    }

    override fun openAudioGuide() {
        navigation.openAudioGuide()
    }

    override fun openWeather() {
        navigation.openWeather()
    }

    override fun openOffers() {
        navigation.openOffers()
    }

    override fun openReportProblem() {
        navigation.openReportProblem()
    }

    override fun openAboutApp() {
        navigation.openAboutApp()
    }
}
