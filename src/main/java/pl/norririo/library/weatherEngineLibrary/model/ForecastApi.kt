/*
 * Maps a parsed forecast response to the list of Weather items that the library hands out.
 * ForecastApi holds the current observation and the forecast. mapToWeatherList puts the current
 * observation first, then one item for each forecast entry except the first. It rounds the numeric
 * fields and carries today's sunrise and sunset time of day over to each entry's day.
 */
package pl.norririo.library.weatherEngineLibrary.model

import com.squareup.moshi.Json
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.milliseconds
import pl.norririo.library.weatherEngineLibrary.Weather
import java.util.Calendar
import java.util.Date

/**
 * The JSON key weather is read into currentWeather, and forecast is read under its own name.
 */
internal class ForecastApi(
    @Json(name = "weather") val currentWeather: CurrentWeather,
    val forecast: Forecast
) {

    fun mapToWeatherList(): List<Weather> {
        return mutableListOf<Weather>().apply {
            // sunrise and sunset arrive as whole seconds and are scaled to milliseconds. Each
            // stays null when sys or the field is missing.
            val sunriseToday = currentWeather.sys?.sunrise?.let {
                (it * 1000).milliseconds
            }
            val sunsetToday = currentWeather.sys?.sunset?.let {
                (it * 1000).milliseconds
            }

            // The current observation is added first. It is stamped with the device clock and
            // marked now.
            add(currentWeather.run {
                // Wind speed is multiplied by 3.6 and rounded, so 5.2 gives 18.72 and then 19. The
                // wind angle keeps two decimals, so 123.456 gives 123.46. Rain and snow keep three
                // decimals. A missing part gives 0 or 0.0, but a missing angle stays null.
                Weather(
                    time = Date().time.milliseconds,
                    temperature = main.temperature.roundToInt(),
                    now = true,
                    city = name,
                    countryCode = sys?.country.orEmpty(),
                    id = weather.first().id,
                    pressure = main.pressure.roundToInt(),
                    humidity = main.humidity.roundToInt(),
                    windSpeed = wind?.run{ Math.round(speed.times(3.6)).toInt() } ?: 0,
                    windAngle = wind?.degrees?.run{ Math.round(times(100.0)) / 100.0 },
                    cloudiness = clouds?.cloudiness?.toInt() ?: 0,
                    rain = rain?.rainVolumeLast3h?.run{ Math.round(times(1000.0)) / 1000.0 } ?: 0.0,
                    snow = snow?.snowVolumeLast3h?.run{ Math.round(times(1000.0)) / 1000.0 } ?: 0.0,
                    sunrise = sunriseToday,
                    sunset = sunsetToday,
                    icon = weather.firstOrNull()?.icon
                )
            })

            forecast.list.forEachIndexed { index, entry ->
                val time = entry.forecastTime.milliseconds
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time.inWholeMilliseconds

                // Today's sunrise keeps its time of day but takes the entry's day of year. For
                // example, 06:12 on day 100 becomes 06:12 on day 102 for an entry on day 102. The
                // year is not changed, and the default time zone decides both days.
                val sunrise = if (sunriseToday != null) {
                    Calendar.getInstance().apply {
                        timeInMillis = sunriseToday.inWholeMilliseconds
                        set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR))
                    }.timeInMillis.milliseconds
                } else null

                val sunset = if (sunsetToday != null) {
                    Calendar.getInstance().apply {
                        timeInMillis = sunsetToday.inWholeMilliseconds
                        set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR))
                    }.timeInMillis.milliseconds
                } else null

                val weather = entry.run {
                    Weather(
                        time = time,
                        temperature = mainParameters.temperature.roundToInt(),
                        now = false,
                        city = forecast.city.name,
                        countryCode = forecast.city.country,
                        id = weatherList.first().id,
                        pressure = mainParameters.pressure.roundToInt(),
                        humidity = mainParameters.humidity.roundToInt(),
                        windSpeed = wind?.run{ speed.times(3.6).roundToInt() } ?: 0,
                        windAngle = wind?.degrees?.run{ (times(100.0)).roundToInt().toDouble() / 100.0},
                        cloudiness = clouds?.cloudiness?.toInt() ?: 0,
                        rain = rain?.rainVolumeLast3h?.run{ (times(1000.0)).roundToInt().toDouble() / 1000.0 } ?: 0.0,
                        snow = snow?.snowVolumeLast3h?.run{ (times(1000.0)).roundToInt().toDouble() / 1000.0 } ?: 0.0,
                        sunrise = sunrise,
                        sunset = sunset,
                        icon = weatherList.firstOrNull()?.icon
                    )
                }

                // size is at least one here because the current observation was added first. So
                // only the index decides, and the first forecast entry is left out.
                if(size > 0 && index != 0) {
                    add(weather)
                }
            }
        }
    }
}
