package pl.norririo.library.weatherEngineLibrary.model

import com.squareup.moshi.Json

/*
 * The parts of the forecast service's answer that ForecastApi reads. Sunrise and sunset are in
 * seconds since the epoch, a forecast entry's time (dt) in milliseconds; temperatures in °C, wind
 * speed in m/s, precipitation in mm.
 */

internal class CurrentWeather(
    val name: String,
    val main: MainParameters,
    val weather: List<WeatherCondition>,
    val wind: Wind?,
    val clouds: Clouds?,
    val rain: Rain?,
    val snow: Snow?,
    val sys: Sys?
)

internal class Forecast(
    val list: List<ForecastEntry>,
    val city: City
)

internal class ForecastEntry(
    @Json(name = "dt") val forecastTime: Long,
    @Json(name = "main") val mainParameters: MainParameters,
    @Json(name = "weather") val weatherList: List<WeatherCondition>,
    val wind: Wind?,
    val clouds: Clouds?,
    val rain: Rain?,
    val snow: Snow?
)

internal class City(
    val name: String,
    val country: String
)

internal class MainParameters(
    @Json(name = "temp") val temperature: Double,
    val pressure: Double,
    val humidity: Double
)

internal class WeatherCondition(
    val id: Long,
    val icon: String?
)

internal class Wind(
    val speed: Double,
    @Json(name = "deg") val degrees: Double?
)

internal class Clouds(
    @Json(name = "all") val cloudiness: Double?
)

internal class Rain(
    @Json(name = "3h") val rainVolumeLast3h: Double?
)

internal class Snow(
    @Json(name = "3h") val snowVolumeLast3h: Double?
)

internal class Sys(
    val country: String?,
    val sunrise: Long?,
    val sunset: Long?
)
