/*
 * Stores data as bytes and reads it in larger units by dividing by the unit's scale: 3 145 728
 * bytes give 3.0 megabytes.
 */
package pl.norririo.library.units.digitalInformation

/**
 * An amount of data, stored in bytes.
 */
data class DigitalInformation(
    internal val value: Double
) {

    val inBytes: Double get() = value
    /**
     * toLong truncates toward zero, so 1023.9 bytes give 1023.
     */
    val inWholeBytes: Long get() = value.toLong()
    val inKilobytes: Double get() = value / DigitalInformationUnit.KILOBYTE.scale
    val inMegabytes: Double get() = value / DigitalInformationUnit.MEGABYTE.scale
    val inGigabytes: Double get() = value / DigitalInformationUnit.GIGABYTE.scale
    val inTerabytes: Double get() = value / DigitalInformationUnit.TERABYTE.scale
}
