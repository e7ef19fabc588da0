package pl.norririo.library.weatherEngineLibrary.loader

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.weatherEngineLibrary.Api

/**
 * Loads from the weather service and keeps the last forecast loaded: a load for the same position
 * within ten minutes of it answers from memory. Failures are not kept.
 */
class CachedWeatherLoader(api: Api) : WeatherLoader {

    private val networkLoader = NetworkLoader(api)
    private val mutex = Mutex()
    private var cached: Cached? = null

    override suspend fun load(position: LatLngAlt): WeatherResponse = mutex.withLock {
        val now = System.currentTimeMillis()
        cached?.takeIf { it.isFor(position) && now - it.loadedAt < VALIDITY_MILLIS }?.response
            ?: networkLoader.load(position).also {
                if (it is WeatherResponse.Loaded) cached = Cached(position, now, it)
            }
    }

    private class Cached(
        val position: LatLngAlt,
        val loadedAt: Long,
        val response: WeatherResponse.Loaded
    ) {
        fun isFor(other: LatLngAlt) =
            position.latitude == other.latitude && position.longitude == other.longitude
    }

    private companion object {
        const val VALIDITY_MILLIS = 10 * 60 * 1000L
    }
}
