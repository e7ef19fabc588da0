/*
 * Pairs one point's altitude with its distance along the route from the first point.
 */
package pl.norririo.treespot.commonMap.graph

import pl.norririo.library.units.distance.Distance

data class ElevationInterval(
    val elevation: Double,
    val totalDistance: Distance,
)
