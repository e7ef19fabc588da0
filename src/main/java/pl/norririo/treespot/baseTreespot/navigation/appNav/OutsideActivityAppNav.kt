/*
 * Opens app screens by starting activities from the given Context. Most screens go through
 * startWithDestination, which fills a new Bundle through an optional callback, adds the navigation
 * destination id, and starts AppActivity with the default animation. Map and trip screens instead
 * build a bundle through MainMapFeatureEntryPoint and start MainMapFeatureActivity directly.
 * findRouteFor is the exception: it puts its map bundle into AppActivity's feature_map
 * destination. Reloading and going home both restart the app at IntroActivity, and QR handling is
 * passed to the injected callback.
 */
package pl.norririo.treespot.baseTreespot.navigation.appNav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import pl.norririo.componentMainMap.features.mapRoute.loader.FindRouteMapRouteLoader
import pl.norririo.componentMainMap.features.mapRoute.loader.SavedRouteMapRouteLoader
import pl.norririo.componentMainMap.features.mapRoute.loader.TreespotTripMapRouteLoader
import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.extensions.startWithDefaultAnimation
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.guide.extensions.putCategoryId
import pl.norririo.framework.guide.extensions.putSlug
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.view_utils_library.dip
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.navigation.AppActivity
import pl.norririo.treespot.baseTreespot.navigation.intro.IntroActivity
import pl.norririo.treespot.baseTreespot.navigation.putNavigationDestination
import pl.norririo.treespot.baseTreespot.ui.guide.mainMap.MainMapFeatureActivity
import pl.norririo.treespot.baseTreespot.ui.guide.mainMap.MainMapFeatureEntryPoint
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.putCategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.putLatLng
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapAnimatePolicy
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy.Places
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapLoadPolicy.Trip
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import routing.core.type.RouteType

/**
 * Every launch uses context, and reloadApp can only finish existing activities when context is an
 * Activity. openQr does nothing but invoke qrClick, so the callback alone decides what a QR action
 * does.
 */
open class OutsideActivityAppNav(
    private val context: Context,
    private val qrClick: () -> Unit
) : AppNavigation {

    /**
     * Screen-specific extras come from modifyBundle, which by default adds nothing, so
     * destinations with no arguments pass only the id.
     */
    private fun startWithDestination(
        navDestinationId: Int,
        modifyBundle: (Bundle) -> Unit = {}
    ) {
        Bundle().also { bundle ->
            modifyBundle(bundle)
            // The destination id is added after the callback, so the callback's extras and the id
            // go into the same bundle before it is attached to the AppActivity intent.
            bundle.putNavigationDestination(navDestinationId)
            context.startWithDefaultAnimation(
                Intent(context, AppActivity::class.java).apply { putExtras(bundle) }
            )
        }
    }

    override fun reloadApp() {
        (context as? Activity)?.finishAffinity()
        context.startActivity(Intent(context, IntroActivity::class.java))
    }

    override fun openAboutApp() {
        startWithDestination(R.id.aboutAppFragment) {
            it.putSlug("app-info")
        }
    }

    override fun openAccessibilityStatement() {
        startWithDestination(R.id.accessibilityStatementFragment) {
            it.putSlug("app-accessibility")
        }
    }

    override fun openPlaceDetail(placeId: Id) {
        startWithDestination(R.id.feature_place_detail) {
            it.putItemId(placeId.toItemId())
        }
    }

    override fun openEventDetail(eventId: Id) {
        startWithDestination(R.id.feature_event_detail) {
            it.putItemId(eventId.toItemId())
        }
    }

    override fun openPolicyPrivacy() {
        startWithDestination(R.id.policyPrivacyFragment)
    }


    /**
     * This builds the bundle with MainMapFeatureEntryPoint.WithPolicy and starts
     * MainMapFeatureActivity without the default animation that startWithDestination uses.
     */
    override fun openMap(policy: CumulativeMapPolicy, openNavigation: Boolean, mainMapClicked: Boolean) {
        val bundle = MainMapFeatureEntryPoint.WithPolicy(policy).getBundle(
            openNavigation,
            mainMapClicked
        )
        context.startActivity(Intent(context, MainMapFeatureActivity::class.java).apply { putExtras(bundle) })
    }

    /**
     * The map animates to the route network using the given padding, and it loads places and
     * trips, each with ItemModifier.WithPublicCategory(true).
     */
    fun createDefaultPolicy(padding: Int): CumulativeMapPolicy {
        val animatePolicy = CumulativeMapAnimatePolicy.ToRouteNetwork(padding, false)
        val loadPolicy = listOf(
            Places(ItemModifier.WithPublicCategory(true)),
            Trip(ItemModifier.WithPublicCategory(true))
        )
        return CumulativeMapPolicy(animatePolicy, loadPolicy)
    }


    override fun openMap() {
        // TOP_OFFSET is converted with dip, so the padding the map gets depends on screen density.
        val topOffset = context.dip(TOP_OFFSET)
        val policy = CumulativeMapPolicy.createDefault(topOffset)
        // The call leaves out openNavigation, so the overload's default value is used.
        openMap(policy, mainMapClicked = true)
    }

    override fun openPlaces() {
        startWithDestination(R.id.feature_places)
    }

    override fun openFood() {
        // This uses the same destination as openPlaces and differs only by the category id put
        // into the bundle.
        startWithDestination(R.id.feature_places) {
            it.putCategoryId(10)
        }
    }

    override fun openCategories() {
        startWithDestination(R.id.feature_categories) {
            it.putCategoryType(CategoryType.PLACE)
        }
    }

    override fun openTrips() {
        startWithDestination(R.id.feature_trips)
    }

    override fun openQuests() {
        startWithDestination(R.id.feature_quest_home)
    }

    override fun openEvents() {
        startWithDestination(R.id.feature_events)
    }

    override fun openArticles() {
        startWithDestination(R.id.feature_articles)
    }

    override fun openArticleDetail(itemId: Id) {
        startWithDestination(R.id.feature_article_detail) {
            it.putItemId(itemId.toItemId())
        }
    }

    override fun openAudioGuide() {
        startWithDestination(R.id.feature_audioguide_trips)
    }

    override fun openAudioGuideDetail(tripId: ItemId) {
        startWithDestination(R.id.feature_audio_guide) {
            it.putItemId(tripId)
        }
    }

    override fun findRouteFor(
        navigationType: RouteType,
        specification: FindRouteSpecification
    ) {
        // The route request is wrapped in a loader, and the entry point turns that loader into a
        // bundle.
        val loader = FindRouteMapRouteLoader(navigationType, specification)
        val bundle =
            MainMapFeatureEntryPoint.WithMapRouteLoader(loader).getBundle()
        startWithDestination(R.id.feature_map) {
            // The whole map bundle is merged into the AppActivity bundle, so the map opens as the
            // feature_map destination inside AppActivity and not as a separate
            // MainMapFeatureActivity.
            it.putAll(bundle)
        }
    }

    override fun openTripDetail(tripId: Id) {
        // The trip is loaded by its item id, and CumulativeMapAnimatePolicy.None is passed to the
        // entry point in place of the animation that openMap(policy) takes from its policy.
        val loader = TreespotTripMapRouteLoader(tripId.toItemId())
        val bundle =
            MainMapFeatureEntryPoint.WithMapRouteLoader(loader, CumulativeMapAnimatePolicy.None)
                .getBundle()
        context.startActivity(Intent(context, MainMapFeatureActivity::class.java).apply { putExtras(bundle) })
    }

    override fun openSavedTripDetail(uuid: String) {
        // Saved routes are found by their uuid string, not by an Id.
        val loader = SavedRouteMapRouteLoader(uuid)
        val bundle =
            MainMapFeatureEntryPoint.WithMapRouteLoader(loader, CumulativeMapAnimatePolicy.None).getBundle()
        context.startActivity(Intent(context, MainMapFeatureActivity::class.java).apply { putExtras(bundle) })
    }

    override fun openFavourites(type: CategoryType) {
        startWithDestination(R.id.feature_favourites) {
            it.putCategoryType(type)
        }
    }

    override fun openHome() {
        // Going home goes through the same restart as reloadApp.
        this.reloadApp()
    }

    override fun openSettings() {
        startWithDestination(R.id.feature_settings)
    }

    override fun openQr() {
        this.qrClick()
    }

    override fun navigateWithCreator(destinationCreator: DestinationCreator) {
        // Each destination the creator returns starts its own AppActivity, in list order. An empty
        // list starts nothing, and a destination whose bundle is null passes only its id.
        destinationCreator.navigate().forEach { destination ->
            startWithDestination(destination.id) { newBundle ->
                destination.bundle?.let {
                    newBundle.putAll(it)
                }
            }
        }
    }

    override fun openWasteCollection() {
        startWithDestination(R.id.feature_waste_collection_intro)
    }

    override fun openPublicTransport() {
        startWithDestination(R.id.feature_public_transport)
    }

    override fun openWeather(position: LatLng?) {
        // A null position starts the weather screen with no LatLng extra.
        startWithDestination(R.id.feature_weather) { bundle ->
            position?.let { bundle.putLatLng(it) }
        }
    }

    override fun openOffers() {
        startWithDestination(R.id.feature_offer_list)
    }

    override fun openReportProblem() {
        startWithDestination(R.id.feature_report_problem_list)
    }

    /**
     * This converts a framework Id into the ItemId type that putItemId and the trip loader expect.
     */
    private fun Id.toItemId(): ItemId = ItemId.fromId(this)


    private companion object {
        // This value is passed to dip, and the result becomes the map padding in openMap().
        private const val TOP_OFFSET = 20
    }
}
