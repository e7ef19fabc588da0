package pl.norririo.map_engine.clustering

/**
 * A point that clusters with its neighbours; items with the same non-null iconCacheKey share an
 * icon.
 */
interface ClusterItem {
    val iconCacheKey: String?
    val latitude: Double
    val longitude: Double
}
