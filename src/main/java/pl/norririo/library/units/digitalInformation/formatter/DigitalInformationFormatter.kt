/*
 * Turns a DigitalInformation amount into a short text with a unit suffix by checking its byte
 * count against four closed ranges built from the unit scales, smallest first. The first range
 * that matches picks a helper that reads the amount in that unit. Kilobyte, megabyte and gigabyte
 * texts are rounded with withPrecision, while byte and terabyte texts ignore maxPrecision.
 */
package pl.norririo.library.units.digitalInformation.formatter

import pl.norririo.library.units.digitalInformation.DigitalInformation
import pl.norririo.library.units.digitalInformation.DigitalInformationUnit
import pl.norririo.library.units.textFormatter.withPrecision

object DigitalInformationFormatter {

    private val bytesRange = 0.0..DigitalInformationUnit.KILOBYTE.scale
    private val kilobytesRange = DigitalInformationUnit.KILOBYTE.scale..DigitalInformationUnit.MEGABYTE.scale
    private val megaBytesRange = DigitalInformationUnit.MEGABYTE.scale..DigitalInformationUnit.GIGABYTE.scale
    private val gigaBytesRange = DigitalInformationUnit.GIGABYTE.scale..DigitalInformationUnit.TERABYTE.scale

    fun format(digitalInformation: DigitalInformation, maxPrecision: Int = 2): String {
        val inByte = digitalInformation.inBytes

        // Neighbouring ranges share their end points, so a value exactly on a shared end point
        // matches the earlier branch and is shown in the smaller unit. A negative or NaN byte
        // count matches no range and falls to the terabyte branch.
        return when {
            (inByte in bytesRange) -> { bytesString(digitalInformation) }
            (inByte in kilobytesRange) -> { kilobytesString(digitalInformation, maxPrecision) }
            (inByte in megaBytesRange) -> { mbString(digitalInformation, maxPrecision) }
            (inByte in gigaBytesRange) -> { gigaBytesString(digitalInformation, maxPrecision) }
            else -> terabytesString(digitalInformation)
        }
    }

    private fun terabytesString(digitalInformation: DigitalInformation): String {
        return digitalInformation.inTerabytes.toString() + "TB"
    }

    private fun gigaBytesString(digitalInformation: DigitalInformation, maxPrecision: Int): String {
        return digitalInformation.inGigabytes.withPrecision(maxPrecision) + "GB"
    }

    private fun kilobytesString(digitalInformation: DigitalInformation, maxPrecision: Int): String {
        return digitalInformation.inKilobytes.withPrecision(maxPrecision) + "kB"
    }

    /**
     * Whole bytes only, so no fraction is ever printed here.
     */
    private fun bytesString(digitalInformation: DigitalInformation): String {
        return digitalInformation.inWholeBytes.toString() + "B"
    }

    private fun mbString(digitalInformation: DigitalInformation, maxPrecision: Int): String {
        return digitalInformation.inMegabytes.withPrecision(maxPrecision) + "MB"
    }
}
