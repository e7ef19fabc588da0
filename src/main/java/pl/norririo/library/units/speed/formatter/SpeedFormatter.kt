/*
 * Writes a Speed as km/h or m/s text through withPrecision, so values round half up and lose
 * trailing zeros; both unit methods default to one decimal, while default uses two.
 */
package pl.norririo.library.units.speed.formatter

import pl.norririo.library.units.speed.Speed
import pl.norririo.library.units.textFormatter.withPrecision

object SpeedFormatter {

    fun toKilometerPerHourString(speed: Speed, maxPrecision: Int = 1): String =
        "${speed.inKilometersPerHour.withPrecision(maxPrecision)} km/h"

    fun toMetersPerSecondString(speed: Speed, maxPrecision: Int = 1): String =
        "${speed.inMetersPerSecond.withPrecision(maxPrecision)} m/s"

    /**
     * The default text is in kilometres per hour.
     */
    fun default(speed: Speed, maxPrecision: Int = 2): String = toKilometerPerHourString(speed, maxPrecision)
}
