package pl.norririo.library.weatherEngineLibrary.loader

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weather service's forecast call: the current weather and the forecast around a position,
 * as JSON (see ForecastApi).
 */
internal interface WeatherApi {

    @GET("forecast")
    fun getForecast(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
        @Query("radius") radius: Int
    ): Call<ResponseBody>
}
