/*
 * Wraps a landmark as a clusterable map item, taking its latitude and longitude once at
 * construction and giving no icon cache key.
 */
package pl.norririo.componentMainMap.features.map.navigation.landmarkOnMap

import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.map_engine.clustering.ClusterItem

internal class LandmarkOnMap(
    val landmark: Landmark
) : ClusterItem {
    override val iconCacheKey: String? = null

    override val latitude: Double = landmark.latitude

    override val longitude: Double = landmark.longitude
}
