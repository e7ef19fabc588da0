package pl.norririo.map_engine.clustering.icon

import pl.norririo.map_engine.clustering.Cluster
import pl.norririo.map_engine.clustering.ClusterItem

/**
 * Draws the marker icons of a clustered layer: one for a cluster, one for a single item.
 */
abstract class IconGenerator<T : ClusterItem, Icon> {

    abstract suspend fun getClusterIcon(cluster: Cluster<T>): Icon

    abstract suspend fun getClusterItemIcon(item: T): Icon
}
