/*
 * Reduces each weather load outcome onto the last state. Loaded weather replaces both weather
 * fields, while Loading and Failure keep the last weather shown.
 */
package pl.norririo.treespot.featureWeather

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.weatherEngineLibrary.Weather

sealed class WeatherDetailViewResult {

    abstract fun toViewState(lastState: WeatherDetailViewState): WeatherDetailViewState

    object Loading : WeatherDetailViewResult() {
        override fun toViewState(lastState: WeatherDetailViewState) =
            lastState.copy(showLoading = true, showError = false)
    }

    /**
     * [weathers] hold the current weather first, then the forecast.
     */
    class WeatherLoaded(private val weathers: List<Weather>) : WeatherDetailViewResult() {
        /**
         * For example, three weathers give the first as current and the other two as forecast; an
         * empty list gives no current weather and an empty forecast.
         */
        override fun toViewState(lastState: WeatherDetailViewState) = lastState.copy(
            showLoading = false,
            showError = false,
            currentWeather = weathers.firstOrNull(),
            forecast = weathers.drop(1)
        )
    }

    class Failure(val requestFailure: RequestFailure) : WeatherDetailViewResult() {
        override fun toViewState(lastState: WeatherDetailViewState) =
            lastState.copy(showLoading = false, showError = true)
    }
}
