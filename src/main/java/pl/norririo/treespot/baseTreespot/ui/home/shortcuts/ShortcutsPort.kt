/*
 * Lists the navigation actions a host supplies to the home shortcuts. ShortcutsFragment calls
 * seven of them, and openTripDetail takes a trip's numeric id.
 */
package pl.norririo.treespot.baseTreespot.ui.home.shortcuts

interface ShortcutsPort {
    fun openQrFinder()
    fun openMap()
    fun openAboutApp()
    fun openReportProblem()
    fun openCategories()
    fun openPlaces()
    fun openTrips()
    fun openTripDetail(tripId: Int)
    fun openEvents()
    fun openQuests()
    fun openOffers()
    fun openArticles()

    fun openSettings()
    fun openFavourites()

    fun openWeather()
    fun openPublicTransport()
    fun openFood()
    fun openAudioGuide()
    fun openWasteCollection()
}
