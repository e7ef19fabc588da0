/*
 * Extensions that turn plain Int, Long and Double numbers into Speed values by converting from the
 * given unit into meters per second, the unit Speed stores. Int and Long widen to Double first,
 * and every unit property routes through toSpeed.
 */
@file:JvmName("SpeedKt")

package pl.norririo.library.units.speed

private val storageUnit: SpeedUnit get() = SpeedUnit.METER_PER_SECOND

fun Int.toSpeed(unit: SpeedUnit): Speed = toDouble().toSpeed(unit)
fun Long.toSpeed(unit: SpeedUnit): Speed = toDouble().toSpeed(unit)
fun Double.toSpeed(unit: SpeedUnit): Speed = Speed(convertSpeedUnit(this, unit, storageUnit))

val Int.kilometersPerHour: Speed get() = toSpeed(SpeedUnit.KILOMETER_PER_HOUR)
val Long.kilometersPerHour: Speed get() = toSpeed(SpeedUnit.KILOMETER_PER_HOUR)
val Double.kilometersPerHour: Speed get() = toSpeed(SpeedUnit.KILOMETER_PER_HOUR)
val Int.metersPerSecond: Speed get() = toSpeed(SpeedUnit.METER_PER_SECOND)
val Long.metersPerSecond: Speed get() = toSpeed(SpeedUnit.METER_PER_SECOND)
val Double.metersPerSecond: Speed get() = toSpeed(SpeedUnit.METER_PER_SECOND)
val Int.milesPerHour: Speed get() = toSpeed(SpeedUnit.MILE_PER_HOUR)
val Long.milesPerHour: Speed get() = toSpeed(SpeedUnit.MILE_PER_HOUR)
val Double.milesPerHour: Speed get() = toSpeed(SpeedUnit.MILE_PER_HOUR)

/**
 * Lets a number stand on the left, as in 2 * speed, by swapping to Speed.times.
 */
operator fun Int.times(speed: Speed) = speed * this
operator fun Double.times(speed: Speed) = speed * this
