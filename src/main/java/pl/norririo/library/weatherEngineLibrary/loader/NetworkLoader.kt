/*
 * Fetches a forecast for one position and returns it as a WeatherResponse value rather than
 * throwing. load sends the latitude, longitude and api.radius through a Retrofit service that is
 * built once per loader. It then parses the raw body into ForecastApi and maps it to Weather
 * items.
 */
package pl.norririo.library.weatherEngineLibrary.loader

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.weatherEngineLibrary.Api
import pl.norririo.library.weatherEngineLibrary.model.ForecastApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class NetworkLoader(
    private val api: Api
) {

    private val weatherApi = Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .baseUrl(api.url)
        .build()
        .create(WeatherApi::class.java)

    suspend fun load(
        position: LatLngAlt
    ): WeatherResponse {
        // execute() blocks, so the request and the parsing both run on the IO dispatcher.
        return withContext(DispatcherProvider.IO) {
            try {
                weatherApi.getForecast(
                    position.latitude,
                    position.longitude,
                    api.radius
                ).execute().run {
                    if (isSuccessful) {
                        // The body is read as a string and parsed with a reflection-based Moshi. A
                        // null body or a null parse result throws, and the catch below turns that
                        // into a Failure.
                        WeatherResponse.Loaded(
                            Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ForecastApi::class.java).fromJson(body()?.string()!!)!!.mapToWeatherList()
                        )
                    } else {
                        WeatherResponse.Failure(RequestFailure(IllegalStateException()), null)
                    }
                }
            }catch (exception: Throwable){
                WeatherResponse.Failure(RequestFailure(exception), null)
            }
        }
    }


}
