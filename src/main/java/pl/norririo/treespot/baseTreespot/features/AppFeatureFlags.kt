/*
 * Answers FeatureFlags from fields that the build writes into BuildConfig, so each feature is
 * switched on or off when the app is built rather than at run time. AppActivity passes this object
 * to GraphCreator and DrawerView.
 */
package pl.norririo.treespot.baseTreespot.features

import pl.norririo.treespot.baseTreespot.BuildConfig
import pl.norririo.treespot.commonModel.features.FeatureFlags

/**
 * The features of this build, as BuildConfig sets them.
 */
object AppFeatureFlags : FeatureFlags {
    /**
     * Each flag is a getter over a generated constant, so it holds the same value for the whole
     * life of the process.
     */
    override val userAccountEnabled get() = BuildConfig.UserAccount
    override val qrCodeEnabled get() = BuildConfig.QrCode
    override val panoramasEnabled get() = BuildConfig.Panoramas
    override val trailNetworkEnabled get() = BuildConfig.TrailNetwork
    override val audioguideEnabled get() = BuildConfig.Audioguide
    override val oldPhotoEnabled get() = BuildConfig.OldPhoto
    override val reportProblemEnabled get() = BuildConfig.ReportProblem
    override val favouritesEnabled get() = BuildConfig.Favourites
    override val tripsEnabled get() = BuildConfig.Trips
    override val placesEnabled get() = BuildConfig.Places
    override val categoriesEnabled get() = BuildConfig.Categories
    override val questsEnabled get() = BuildConfig.Quests
    override val weatherEnabled get() = BuildConfig.Weather
    override val wasteCollectionEnabled get() = BuildConfig.WasteCollection
    override val publicTransportEnabled get() = BuildConfig.PublicTransport
    override val articlesEnabled get() = BuildConfig.Articles
    override val newsEnabled get() = BuildConfig.News
    override val eventsEnabled get() = BuildConfig.Events
    override val offersEnabled get() = BuildConfig.Offers
}
