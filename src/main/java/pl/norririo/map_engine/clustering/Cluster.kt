package pl.norririo.map_engine.clustering

/**
 * Items shown as one marker.
 */
class Cluster<T : ClusterItem>(val items: List<T>) {
    val size: Int
        get() = items.size
}
