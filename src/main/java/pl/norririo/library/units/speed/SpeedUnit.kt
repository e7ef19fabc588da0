/*
 * Each unit's scale is how many meters per second one of it equals.
 */
package pl.norririo.library.units.speed

enum class SpeedUnit(internal val scale: Double) {
    METER_PER_SECOND(
        scale = 1.0
    ),
    KILOMETER_PER_HOUR(
        scale = 1.0 / 3.6
    ),
    MILE_PER_HOUR(
        scale = 0.44704
    ),
}
