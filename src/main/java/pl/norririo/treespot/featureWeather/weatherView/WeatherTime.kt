package pl.norririo.treespot.featureWeather.weatherView

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import pl.norririo.library.weatherEngineLibrary.Weather

/**
 * The time of a weather against its sunrise and sunset.
 */
internal class WeatherTime(private val weather: Weather) {

    /**
     * 0 in daylight, 1 at night, rising linearly through the [TWILIGHT] around sunset and falling
     * through the one around sunrise. Without a sunrise or sunset it counts as daylight.
     */
    fun computeDarkness(): Double {
        val sunrise = weather.sunrise ?: return 0.0
        val sunset = weather.sunset ?: return 0.0
        val time = weather.time
        return when {
            time < sunrise - TWILIGHT / 2 || time > sunset + TWILIGHT / 2 -> 1.0
            time < sunrise + TWILIGHT / 2 -> fraction(sunrise + TWILIGHT / 2 - time)
            time > sunset - TWILIGHT / 2 -> fraction(time - (sunset - TWILIGHT / 2))
            else -> 0.0
        }
    }

    private fun fraction(intoTwilight: Duration): Double = intoTwilight / TWILIGHT

    private companion object {
        val TWILIGHT = 60.minutes
    }
}
