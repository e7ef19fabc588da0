package pl.norririo.library.units.distance

import co.touchlab.stately.freeze
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.units.distance.formatter.DistanceFormatter
import pl.norririo.library.units.distance.formatter.TextKmMeterFormatter
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.library.units.speed.Speed

data class Distance(
    internal val value: Double
) : Comparable<Distance> {

    /**
     * Freezing in init marks each instance immutable so Kotlin/Native can share it between
     * threads.
     */
    init {
        freeze()
    }

    /**
     * Each of these multiplies the amount by the unit's scale, so scale must give one unit in
     * stored millimeter terms; for example, 2 with a scale of 1000 stores 2000.0.
     */
    constructor(value: Double, distanceUnit: DistanceUnit) : this(distanceUnit.scale * value)

    constructor(value: Int, distanceUnit: DistanceUnit) : this(distanceUnit.scale * value)

    constructor(value: Long, distanceUnit: DistanceUnit) : this(distanceUnit.scale * value)

    fun inTime(duration: Duration): Speed? = Speed.from(distance = this, duration = duration)

    // Returns null when the speed is zero, since no finite duration exists then.
    fun withSpeed(speed: Speed): Duration? = if (speed.inKilometersPerHour != 0.0) {
        (this.inKilometers / speed.inKilometersPerHour).toDuration(DurationUnit.HOURS).toMultiplatformDuration()
    } else {
        null
    }

    operator fun unaryMinus(): Distance = Distance(-value)

    operator fun plus(other: Distance): Distance = Distance(value + other.value)

    operator fun minus(other: Distance): Distance = Distance(value - other.value)

    operator fun times(scale: Int): Distance = Distance(value * scale)

    operator fun times(scale: Double): Distance = Distance(value * scale)

    operator fun div(scale: Int): Distance = Distance(value / scale)

    operator fun div(scale: Double): Distance = Distance(value / scale)

    /**
     * Returns a plain ratio of two distances; a zero divisor gives an infinite or NaN result
     * rather than an exception.
     */
    operator fun div(other: Distance): Double = value / other.value

    fun isNegative(): Boolean = value < 0

    fun isPositive(): Boolean = value > 0

    fun isInfinite(): Boolean = value.isInfinite()

    fun isFinite(): Boolean = !value.isInfinite() && !value.isNaN()

    /**
     * NaN and -0.0 are not negative, so they come back unchanged.
     */
    val absoluteValue: Distance
        get() = if (isNegative()) unaryMinus() else this

    /**
     * Double.compareTo orders NaN above every number and -0.0 below 0.0.
     */
    override fun compareTo(other: Distance): Int = value.compareTo(other.value)

    fun toDouble(unit: DistanceUnit): Double {
        return convertDistanceUnit(value, from = DistanceUnit.MILLIMETER, to = unit)
    }

    /**
     * Truncates toward zero, so 1.9 km gives 1 from inWholeKilometers and -1.9 km gives -1; NaN
     * becomes 0.
     */
    fun toLong(unit: DistanceUnit): Long = toDouble(unit).toLong()

    fun toInt(unit: DistanceUnit): Int = toDouble(unit).toInt()

    val inMillimeters: Double
        get() = toDouble(DistanceUnit.MILLIMETER)

    val inCentimeters: Double
        get() = toDouble(DistanceUnit.CENTIMETER)

    val inDecimeters: Double
        get() = toDouble(DistanceUnit.DECIMETER)

    val inMeters: Double
        get() = toDouble(DistanceUnit.METER)

    val inKilometers: Double
        get() = toDouble(DistanceUnit.KILOMETER)

    fun inWholeMillimeters(): Long = toLong(DistanceUnit.MILLIMETER)

    fun inWholeCentimeters(): Long = toLong(DistanceUnit.CENTIMETER)

    fun inWholeMeters(): Long = toLong(DistanceUnit.METER)

    fun inWholeKilometers(): Long = toLong(DistanceUnit.KILOMETER)

    fun factory(): DistanceFactory = DistanceFactory

    fun toStringKmMetres(): String = TextKmMeterFormatter.format(this)


    fun toString(maxPrecision: Int = 2) = DistanceFormatter.format(this, maxPrecision)

    override fun toString(): String {
        return DistanceFormatter.format(this)
    }

    fun toStringElevation(lang: Language): String {
        val extension = if(lang == Language.POLISH){
            "n.p.m."
        } else {
            "a.s.l"
        }
        // Meters are truncated, not rounded, so 1234.9 m in English prints "1234 m a.s.l".
        return "${this.inMeters.toInt()} m $extension"
    }
}
