/*
 * Sends the app's navigation requests to destinations in this activity's navigation graph,
 * overriding methods of OutsideActivityAppNav. Most open methods pick a destination id, optionally
 * fill a fresh Bundle with arguments through bundle extension helpers, and pass both to the
 * NavController via startWithDestination. openHome and reloadApp leave the graph and restart from
 * IntroActivity, while openQr only calls the injected qrClick callback.
 */
package pl.norririo.treespot.baseTreespot.navigation.appNav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.id.Id
import pl.norririo.framework.guide.extensions.putCategoryId
import pl.norririo.framework.guide.extensions.putSlug
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.baseTreespot.navigation.intro.IntroActivity
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.putCategoryType
import pl.norririo.treespot.coretreespotbridge.extensions.putLatLng
import pl.norririo.treespot.guideCommon.item.ItemId
import pl.norririo.treespot.guideCommon.item.putItemId

class InsideActivityAppNav(
    private val navController: NavController,
    private val context: Context,
    private val qrClick: () -> Unit,
) :
    OutsideActivityAppNav(context, qrClick) {

    override fun reloadApp() {
        (context as? Activity)?.finishAffinity()
        context.startActivity(Intent(context, IntroActivity::class.java))
    }

    /**
     * modifyBundle defaults to a no-op, so destinations without arguments still receive an empty
     * Bundle rather than null.
     */
    private fun startWithDestination(dest: Int, modifyBundle: (Bundle) -> Unit = {}) {
        val bundle = Bundle().apply { modifyBundle(this) }
        navController.navigate(dest, bundle)
    }

    /**
     * Place, event and article detail screens take a framework Id, which is converted to the
     * ItemId form the detail destinations read.
     */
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

    override fun openArticleDetail(itemId: Id) {
        startWithDestination(R.id.feature_article_detail) {
            it.putItemId(itemId.toItemId())
        }
    }

    override fun openPlaces() {
        startWithDestination(R.id.feature_places)
    }

    override fun openTrips() {
        startWithDestination(R.id.feature_trips)
    }

    override fun openEvents() {
        startWithDestination(R.id.feature_events)
    }

    override fun openArticles() {
        startWithDestination(R.id.feature_articles)
    }

    override fun openFavourites(type: CategoryType) {
        startWithDestination(R.id.feature_favourites) {
            it.putCategoryType(type)
        }
    }

    /**
     * Home is not a graph destination here, so going home restarts the app from the intro screen.
     */
    override fun openHome() {
        reloadApp()
    }

    override fun openSettings() {
        startWithDestination(R.id.feature_settings)
    }

    override fun openQr() {
        qrClick()
    }

    /**
     * Reuses the places destination, adding a fixed category id to its arguments.
     */
    override fun openFood() {
        startWithDestination(R.id.feature_places) {
            it.putCategoryId(10)
        }
    }

    override fun openQuests() {
        startWithDestination(R.id.feature_quest_home)
    }

    /**
     * The about-app and accessibility-statement destinations each receive a fixed slug argument,
     * set here and in openAccessibilityStatement.
     */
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

    override fun openCategories() {
        startWithDestination(R.id.feature_categories) {
            it.putCategoryType(CategoryType.PLACE)
        }
    }

    override fun navigateWithCreator(destinationCreator: DestinationCreator) {
        // Each destination returned by the creator is navigated to in list order, so the last one
        // ends up current, and an empty list causes no navigation. A destination with a null
        // bundle gets empty arguments.
        destinationCreator.navigate().forEach { destination ->
            startWithDestination(destination.id) { newBundle ->
                val bundle = destination.bundle
                if (bundle != null) {
                    newBundle.putAll(bundle)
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

    override fun openAudioGuide() {
        startWithDestination(R.id.feature_audioguide_trips)
    }

    /**
     * tripId is already an ItemId, so no conversion is needed, unlike the Id-based detail methods.
     */
    override fun openAudioGuideDetail(tripId: ItemId) {
        startWithDestination(R.id.feature_audio_guide) {
            it.putItemId(tripId)
        }
    }

    override fun openWeather(position: LatLng?) {
        startWithDestination(R.id.feature_weather) {
            // With a null position the LatLng argument is left out entirely instead of being
            // stored as null.
            position?.let { latLng ->
                it.putLatLng(latLng)
            }
        }
    }

    override fun openOffers() {
        startWithDestination(R.id.feature_offer_list)
    }

    override fun openReportProblem() {
        startWithDestination(R.id.feature_report_problem_list)
    }

    override fun openPolicyPrivacy() {
        startWithDestination(R.id.policyPrivacyFragment)
    }

    /**
     * Shared by the three Id-based detail methods.
     */
    private fun Id.toItemId(): ItemId = ItemId.fromId(this)
}
