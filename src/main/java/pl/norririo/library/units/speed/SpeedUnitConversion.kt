/*
 * Converts by the ratio of scales; e.g. 10 m/s to km/h takes the first branch: 10 * (1.0 / (1 /
 * 3.6)), about 36.
 */
@file:JvmName("SpeedUnitKt")

package pl.norririo.library.units.speed

fun convertSpeedUnit(value: Double, sourceUnit: SpeedUnit, targetUnit: SpeedUnit) = when {
    sourceUnit.scale > targetUnit.scale -> value * (sourceUnit.scale / targetUnit.scale)
    sourceUnit.scale < targetUnit.scale -> value / (targetUnit.scale / sourceUnit.scale)
    else -> value
}
