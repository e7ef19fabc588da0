package pl.norririo.library.units.duration.extensions

import kotlin.math.roundToLong
import pl.norririo.library.units.duration.Duration

/**
 * Whole minutes, rounded, e.g. 90 s gives "2 min".
 */
fun Duration.toStringMinute(): String = "${inMinutes.roundToLong()} min"
