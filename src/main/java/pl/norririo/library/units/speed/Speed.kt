/*
 * Speed is an immutable value that stores every speed as a Double in meters per second, the unit
 * whose scale is 1.0. The unit-taking constructors convert into that base once. Every read
 * converts back out through convertSpeedUnit. Arithmetic and comparison work on the stored base
 * value, so speeds made in different units mix without conversion. Text output is handed to
 * SpeedFormatter, and the companion derives a speed from a distance and a duration.
 */
package pl.norririo.library.units.speed

import kotlin.math.roundToInt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.speed.formatter.SpeedFormatter

/**
 * The internal constructor expects a value already in meters per second; other callers go through
 * a unit-taking constructor or an extension.
 */
data class Speed internal constructor(
    internal val value: Double
) : Comparable<Speed> {

    /**
     * Multiplies by the unit's scale to reach meters per second, e.g. 36.0 km/h becomes 36.0 * (1
     * / 3.6), about 10.0.
     */
    constructor(value: Double, speedUnit: SpeedUnit) : this(speedUnit.scale * value)
    constructor(value: Int, speedUnit: SpeedUnit) : this(speedUnit.scale * value)
    constructor(value: Long, speedUnit: SpeedUnit) : this(speedUnit.scale * value)

    operator fun plus(other: Speed) = Speed(value + other.value)
    operator fun minus(other: Speed) = Speed(value - other.value)
    operator fun times(scale: Int) = Speed(value * scale)
    operator fun times(scale: Double) = Speed(value * scale)

    operator fun div(scale: Int) = Speed(value / scale)
    operator fun div(scale: Double) = Speed(value / scale)
    /**
     * Unlike the other operators, this returns a plain ratio, e.g. 20 m/s over 10 m/s gives 2.0.
     */
    operator fun div(other: Speed) = value / other.value

    fun isInfinite() = value.isInfinite()
    /**
     * NaN counts as neither infinite nor finite.
     */
    fun isFinite() = !value.isInfinite() && !value.isNaN()

    override fun compareTo(other: Speed): Int {
        return value.compareTo(other.value)
    }

    fun toDouble(unit: SpeedUnit): Double {
        return convertSpeedUnit(value, SpeedUnit.METER_PER_SECOND, unit)
    }

    /**
     * Truncates toward zero, so 9.9 becomes 9; the rounded properties round instead.
     */
    fun toLong(unit: SpeedUnit): Long {
        return toDouble(unit).toLong()
    }

    fun toInt(unit: SpeedUnit): Int {
        return toDouble(unit).toInt()
    }

    val inKilometersPerHour: Double get() = toDouble(SpeedUnit.KILOMETER_PER_HOUR)
    val inMilesPerHour: Double get() = toDouble(SpeedUnit.MILE_PER_HOUR)
    val inMetersPerSecond: Double get() = toDouble(SpeedUnit.METER_PER_SECOND)
    val inRoundedKilometersPerHour: Int get() = toDouble(SpeedUnit.KILOMETER_PER_HOUR).roundToInt()
    val inRoundedMilesPerHour: Int get() = toDouble(SpeedUnit.MILE_PER_HOUR).roundToInt()
    val inRoundedMetersPerSecond: Int get() = toDouble(SpeedUnit.METER_PER_SECOND).roundToInt()
    fun inWholeKilometersPerHour(): Long = toLong(SpeedUnit.KILOMETER_PER_HOUR)
    fun inWholeMilesPerHour(): Long = toLong(SpeedUnit.MILE_PER_HOUR)
    fun inWholeMetersPerSecond(): Long = toLong(SpeedUnit.METER_PER_SECOND)

    fun factory() = SpeedFactory

    companion object {
        /**
         * Returns null for a zero-second duration instead of dividing by zero; e.g. 1000 m over
         * 100 s gives 10 m/s.
         */
        fun from(distance: Distance, duration: Duration): Speed? {
            return duration.inSeconds
                .takeIf { it != 0.0 }
                ?.let { seconds ->
                    (distance.inMeters / seconds).metersPerSecond
                }
        }
    }

    fun toStringKmPerHour() = SpeedFormatter.toKilometerPerHourString(this)
    fun toStringKmPerHourPrecision(
        maxPrecision: Int
    ) = SpeedFormatter.toKilometerPerHourString(this, maxPrecision)

    fun toStringMetersPerSecond() = SpeedFormatter.toMetersPerSecondString(this)
    fun toStringMetersPerSecondPrecision(
        maxPrecision: Int
    ) = SpeedFormatter.toMetersPerSecondString(this, maxPrecision)

    fun toString(maxPrecision: Int = 2) = SpeedFormatter.default(
        speed = this,
        maxPrecision = maxPrecision
    )

    /**
     * Passes no precision, leaving SpeedFormatter's own default in force.
     */
    override fun toString() = SpeedFormatter.default(
        speed = this
    )
}
