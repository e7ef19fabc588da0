package pl.norririo.library.weatherEngineLibrary.loader

import pl.norririo.library.latLngAlt.LatLngAlt

interface WeatherLoader {

    /**
     * Loads the current weather and the forecast for [position]; failures come back as
     * [WeatherResponse.Failure].
     */
    suspend fun load(position: LatLngAlt): WeatherResponse
}
