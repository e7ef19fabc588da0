package pl.norririo.library.units.distance

/**
 * scale is millimetres in one unit, the base every Distance is stored in.
 */
enum class DistanceUnit(internal val scale: Double) {
    MILLIMETER(1.0),
    CENTIMETER(10.0),
    DECIMETER(100.0),
    METER(1_000.0),
    KILOMETER(1_000_000.0),
}

fun convertDistanceUnit(value: Double, from: DistanceUnit, to: DistanceUnit): Double =
    value * from.scale / to.scale

val Int.meters: Distance get() = Distance(this, DistanceUnit.METER)
val Double.meters: Distance get() = Distance(this, DistanceUnit.METER)
