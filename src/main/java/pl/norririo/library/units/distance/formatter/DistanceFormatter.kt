package pl.norririo.library.units.distance.formatter

import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.textFormatter.withPrecision

/**
 * Below one kilometre in whole metres ("850 m"), from there in kilometres ("1.25 km").
 */
object DistanceFormatter {

    fun format(distance: Distance, maxPrecision: Int = 2): String =
        if (distance.absoluteValue.inKilometers < 1) {
            "${distance.inMeters.withPrecision(0)} m"
        } else {
            "${distance.inKilometers.withPrecision(maxPrecision)} km"
        }
}
