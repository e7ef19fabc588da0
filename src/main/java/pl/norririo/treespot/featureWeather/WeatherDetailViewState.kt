package pl.norririo.treespot.featureWeather

import pl.norririo.library.weatherEngineLibrary.Weather

/**
 * What the weather screen shows: [currentWeather] and the [forecast] after it, kept while a
 * reload runs or fails.
 */
data class WeatherDetailViewState(
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val currentWeather: Weather? = null,
    val forecast: List<Weather> = emptyList()
)
