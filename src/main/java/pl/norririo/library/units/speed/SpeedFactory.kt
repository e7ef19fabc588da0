/*
 * Named entry points build speeds in km/h or m/s from a Double, Long or Int, each forwarding to
 * the toSpeed extensions.
 */
package pl.norririo.library.units.speed

object SpeedFactory {

    /**
     * The argument type picks the overload, so each public method reaches the matching toSpeed
     * extension.
     */
    private fun of(value: Double, speedUnit: SpeedUnit) = value.toSpeed(speedUnit)
    private fun of(value: Long, speedUnit: SpeedUnit) = value.toSpeed(speedUnit)
    private fun of(value: Int, speedUnit: SpeedUnit) = value.toSpeed(speedUnit)
    fun kilometerPerHour(value: Double) = of(value, SpeedUnit.KILOMETER_PER_HOUR)
    fun kilometerPerHour(value: Long) = of(value, SpeedUnit.KILOMETER_PER_HOUR)
    fun kilometerPerHour(value: Int) = of(value, SpeedUnit.KILOMETER_PER_HOUR)
    fun metersPerSecond(value: Double) = of(value, SpeedUnit.METER_PER_SECOND)
    fun metersPerSecond(value: Long) = of(value, SpeedUnit.METER_PER_SECOND)
    fun metersPerSecond(value: Int) = of(value, SpeedUnit.METER_PER_SECOND)
}
