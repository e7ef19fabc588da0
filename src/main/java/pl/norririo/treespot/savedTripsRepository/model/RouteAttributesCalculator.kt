package pl.norririo.treespot.savedTripsRepository.model

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.speed.Speed

/**
 * A route's attributes worked out from its points: the length along them, the time it takes at a
 * speed, and the metres climbed up and down.
 */
class RouteAttributesCalculator {

    class RouteAttributes(
        val length: Distance,
        val duration: Duration?,
        val ascend: Distance,
        val descend: Distance
    )

    fun calculate(points: List<LatLngAlt>, speed: Speed): RouteAttributes {
        var length = 0.0.meters
        var ascend = 0.0
        var descend = 0.0
        points.zipWithNext { from, to ->
            length += from.distanceToPoint(to)
            val climb = to.altitude - from.altitude
            if (climb > 0) ascend += climb else descend -= climb
        }
        return RouteAttributes(length, length.withSpeed(speed), ascend.meters, descend.meters)
    }
}
