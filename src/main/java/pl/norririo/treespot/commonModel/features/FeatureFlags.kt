/*
 * Defines read-only boolean switches that an implementation supplies to turn app features on or
 * off. The interface exposes only getters, so each implementation decides whether a value is fixed
 * or computed.
 */
package pl.norririo.treespot.commonModel.features

interface FeatureFlags {
    val userAccountEnabled: Boolean
    val qrCodeEnabled: Boolean
    val panoramasEnabled: Boolean
    val trailNetworkEnabled: Boolean
    val audioguideEnabled: Boolean
    val oldPhotoEnabled: Boolean
    val reportProblemEnabled: Boolean
    val favouritesEnabled: Boolean
    val tripsEnabled: Boolean
    val placesEnabled: Boolean
    val categoriesEnabled: Boolean
    val questsEnabled: Boolean
    val weatherEnabled: Boolean
    val wasteCollectionEnabled: Boolean
    val publicTransportEnabled: Boolean
    val articlesEnabled: Boolean
    val newsEnabled: Boolean
    val eventsEnabled: Boolean
    val offersEnabled: Boolean
}
