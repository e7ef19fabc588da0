package pl.norririo.library.weatherEngineLibrary.loader

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.weatherEngineLibrary.Weather

sealed class WeatherResponse {

    /**
     * The current weather first, then the forecast in time order.
     */
    class Loaded(val weathers: List<Weather>) : WeatherResponse()

    /**
     * [weathers] are any weathers known despite the failure, null when there are none.
     */
    class Failure(val requestFailure: RequestFailure, val weathers: List<Weather>?) : WeatherResponse()
}
