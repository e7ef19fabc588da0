/*
 * Declares the navigation contract that screens use to move between destinations without knowing
 * how routing is done. Most operations take only an id, a type or a few flags, and two overloads
 * of openMap differ by whether a map policy is given. The interface carries no state, and any call
 * order depends on the implementation.
 */
package pl.norririo.treespot.commonModel.app

import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.framework.core.id.Id
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy
import pl.norririo.treespot.guideCommon.item.ItemId
import routing.core.type.RouteType

interface AppNavigation {
    fun reloadApp()
    fun openSettings()
    /**
     * When called without an argument, the favourites screen opens on the place category.
     */
    fun openFavourites(type: CategoryType = CategoryType.PLACE)
    fun openTrips()
    fun openPlaces()
    fun openQuests()
    fun findRouteFor(navigationType: RouteType, specification: FindRouteSpecification)
    fun openPlaceDetail(placeId: Id)
    fun openTripDetail(tripId: Id)
    fun openArticleDetail(itemId: Id)
    fun openEventDetail(eventId: Id)
    fun openHome()
    fun openAudioGuide()
    /**
     * Takes an ItemId rather than the plain Id that the other detail openers use.
     */
    fun openAudioGuideDetail(tripId: ItemId)
    fun openMap()
    /**
     * Both flags default to false, so callers pass only the policy unless they need navigation or
     * the main-map behaviour.
     */
    fun openMap(
        policy: CumulativeMapPolicy,
        openNavigation: Boolean = false,
        mainMapClicked: Boolean = false,
    )

    fun openCategories()

    fun openFood()

    fun openOffers()
    /**
     * A null position, which is the default, leaves the choice of location to the implementation.
     */
    fun openWeather(position: LatLng? = null)
    fun openWasteCollection()
    fun openArticles()
    fun openEvents()

    fun openAboutApp()
    fun openPolicyPrivacy()
    fun openReportProblem()

    fun openSavedTripDetail(value: String)

    /**
     * A general fallback that navigates to any destination a DestinationCreator builds, for
     * screens that have no dedicated method here.
     */
    fun navigateWithCreator(destinationCreator: DestinationCreator)
    fun openQr()

    fun openAccessibilityStatement()
    fun openPublicTransport()
}
