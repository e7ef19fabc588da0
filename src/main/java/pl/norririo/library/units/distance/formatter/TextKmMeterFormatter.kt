package pl.norririo.library.units.distance.formatter

import kotlin.math.roundToLong
import pl.norririo.library.units.distance.Distance

/**
 * Whole kilometres and the metres left over: "2 km 300 m", "300 m", "2 km".
 */
object TextKmMeterFormatter {

    fun format(distance: Distance): String {
        val meters = distance.inMeters.roundToLong()
        val kilometers = meters / 1000
        val rest = meters % 1000
        return when {
            kilometers == 0L -> "$rest m"
            rest == 0L -> "$kilometers km"
            else -> "$kilometers km $rest m"
        }
    }
}
