/*
 * Supplies marker bitmaps for landmarks on the map. A cluster of nearby landmarks gets its icon
 * from a single cluster icon provider built from the given context and style. A lone landmark gets
 * a drawable chosen by its landmark kind. Both methods suspend, so they are called from a
 * coroutine.
 */
package pl.norririo.componentMainMap.features.map.navigation.landmarkOnMap

import android.content.Context
import android.graphics.Bitmap
import pl.norririo.android_map_engine.clustering.ClusterIconProvider
import pl.norririo.android_map_engine.clustering.ClusterIconStyle
import pl.norririo.componentMainMap.R
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationViewLibrary.getMarkerResource
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.map_engine.clustering.Cluster
import pl.norririo.map_engine.clustering.icon.IconGenerator

internal class LandmarkIconGenerator(
    val context: Context,
    val iconStyle: ClusterIconStyle
) : IconGenerator<LandmarkOnMap, Bitmap>() {

    private val clusterIconProvider = ClusterIconProvider(context, iconStyle)

    override suspend fun getClusterIcon(cluster: Cluster<LandmarkOnMap>): Bitmap {
        return clusterIconProvider.getIcon(cluster)
    }

    override suspend fun getClusterItemIcon(item: LandmarkOnMap): Bitmap {
        // A turn uses the marker for its turn type and a crossroads uses a fixed drawable; any
        // other landmark kind gets resource id 0.
        val markerResId = when (item.landmark) {
            is Landmark.Turn -> item.landmark.turnType.getMarkerResource()
            is Landmark.Cross -> R.drawable.crossroads_marker
            else -> 0
        }
        // The result is non-null asserted, so if the resource yields no bitmap this call throws.
        return Photo.Resource(resId = markerResId).get(context)!!
    }
}
