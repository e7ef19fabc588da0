package pl.norririo.library.units.digitalInformation

/**
 * scale is bytes in one unit, each unit 1024 of the one below.
 */
enum class DigitalInformationUnit(val scale: Double) {
    BYTE(1.0),
    KILOBYTE(1024.0),
    MEGABYTE(1024.0 * 1024),
    GIGABYTE(1024.0 * 1024 * 1024),
    TERABYTE(1024.0 * 1024 * 1024 * 1024),
}
