package pl.norririo.treespot.coretreespotbridge.map

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * One stretch of a route as the map shows it.
 */
data class MapSegment(
    val identifier: Identifier,
    val points: List<LatLngAlt>
) {
    data class Identifier(val rawValue: String)
}
