package pl.norririo.library.units.duration

import kotlin.time.DurationUnit

/**
 * A length of time, stored in seconds; the units library's own form of kotlin.time.Duration.
 */
data class Duration(
    internal val value: Double
) : Comparable<Duration> {

    val inSeconds: Double
        get() = value

    val inMinutes: Double
        get() = value / 60

    override fun compareTo(other: Duration): Int = value.compareTo(other.value)
}

fun kotlin.time.Duration.toMultiplatformDuration(): Duration = Duration(toDouble(DurationUnit.SECONDS))
