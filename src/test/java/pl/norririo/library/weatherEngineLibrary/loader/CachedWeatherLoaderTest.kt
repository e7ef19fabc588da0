/*
 * Runs CachedWeatherLoader against a local JDK HttpServer. Its forecast context counts each
 * request and serves whatever JSON is in a temporary folder, so a test swaps answers by rewriting
 * forecast.json. The first test builds an answer from calendar times around now and checks how it
 * is mapped to weather entries. The second test counts requests to show that a loaded forecast is
 * reused for its position, while a failed load is retried. Teardown stops the server and deletes
 * the folder.
 */
package pl.norririo.library.weatherEngineLibrary.loader

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.weatherEngineLibrary.Api
import pl.norririo.library.weatherEngineLibrary.DateType
import pl.norririo.stubs.api.ForecastHandler

class CachedWeatherLoaderTest {

    private val dataFolder: File = Files.createTempDirectory("weather").toFile()
    private var requests = 0
    /**
     * Port 0 lets the system pick a free port, and the loader's base URL reads it back from
     * server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        val handler = ForecastHandler(dataFolder)
        // The counter is raised before the handler runs, so a request counts even when the handler
        // fails to answer.
        createContext("/weather/forecast") { requests++; handler.handle(it) }
        start()
    }
    private val loader = CachedWeatherLoader(Api("http://127.0.0.1:${server.address.port}/weather/"))
    private val position = LatLngAlt.create(50.06, 19.94)

    @After
    fun tearDown() {
        server.stop(0)
        dataFolder.deleteRecursively()
    }

    private fun serve(json: String) = File(dataFolder, "forecast.json").writeText(json)

    private fun load(at: LatLngAlt = position) = runBlocking { loader.load(at) }

    /**
     * The service answer carries Unix times in seconds, while Calendar works in milliseconds.
     */
    private fun seconds(calendar: Calendar) = calendar.timeInMillis / 1000

    /**
     * One forecast entry with fixed temperature, pressure, humidity and icon; only its time and
     * wind speed vary.
     */
    private fun entry(time: Long, windSpeed: Double) =
        """{"dt": $time, "main": {"temp": 1.5, "pressure": 1000, "humidity": 80},
            "weather": [{"id": 801, "icon": "02d"}], "wind": {"speed": $windSpeed, "deg": 100.456}}"""

    @Test
    fun forecastIsMappedFromTheServiceAnswer() {
        val now = Calendar.getInstance()
        // A sunrise at 7:15 today, given only in the current weather; the test later checks that
        // it reaches the forecast entries.
        val sunrise = (now.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 15) }
        fun inDays(days: Int) = (now.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, days) }.timeInMillis
        serve(
            """{"weather": {"name": "Kraków", "main": {"temp": 3.2, "pressure": 1009, "humidity": 87},
                "weather": [{"id": 500, "icon": "10d"}], "wind": {"speed": 5.0, "deg": 225.0},
                "rain": {"3h": 1.23456}, "sys": {"country": "PL", "sunrise": ${seconds(sunrise)}}},
               "forecast": {"city": {"name": "Kraków", "country": "PL"}, "list": [
                ${entry(inDays(0), 9.0)}, ${entry(inDays(0), 2.5)}, ${entry(inDays(1), 1.0)},
                ${entry(inDays(2), 1.0)}, ${entry(inDays(3), 1.0)}]}}"""
        )

        val weathers = (load() as WeatherResponse.Loaded).weathers

        // The current weather, then the forecast less its first entry.
        assertEquals(
            listOf(DateType.NOW, DateType.TODAY, DateType.TOMORROW, DateType.THE_DAY_AFTER_TOMORROW, DateType.OTHER),
            weathers.map { it.getDateType() }
        )
        val current = weathers[0]
        // Temperature 3.2 rounds to 3, and wind of 5.0 m/s becomes 18 km/h. Rain of 1.23456 keeps
        // three decimals as 1.235. The answer has no snow or sunset, so they come out as 0 and
        // null.
        assertEquals(listOf(3, 18), listOf(current.temperature, current.windSpeed))
        assertEquals(500L, current.id)
        assertEquals(1.235, current.rain, 0.0)
        assertEquals(0.0, current.snow, 0.0)
        assertNull(current.sunset)
        // The forecast entries from the second one on carry 2.5 and 1.0 m/s, which map to 9 km/h
        // and to 3.6 rounded up to 4; the first entry's 9.0 is dropped. The wind angle 100.456
        // keeps two decimals.
        assertEquals(listOf(9, 4, 4, 4), weathers.drop(1).map { it.windSpeed })
        assertEquals(100.46, weathers[1].windAngle!!, 0.0)
        assertEquals("PL", weathers[2].countryCode)
        // Today's sunrise clock time, on the day of each forecast entry.
        val tomorrowSunrise = Calendar.getInstance().apply { timeInMillis = weathers[2].sunrise!!.inWholeMilliseconds }
        val tomorrow = Calendar.getInstance().apply { timeInMillis = weathers[2].time.inWholeMilliseconds }
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), tomorrowSunrise.get(Calendar.DAY_OF_YEAR))
        assertEquals(listOf(7, 15), listOf(tomorrowSunrise.get(Calendar.HOUR_OF_DAY), tomorrowSunrise.get(Calendar.MINUTE)))
    }

    @Test
    fun loadedForecastIsReusedPerPositionAndFailuresAreNot() {
        serve(File("data/sample/forecast.json").readText())
        val first = load() as WeatherResponse.Loaded
        // The same object comes back and the server saw one request, so the second load was served
        // from the cache.
        assertSame(first, load())
        assertEquals(1, requests)

        val elsewhere = LatLngAlt.create(52.23, 21.01)
        File(dataFolder, "forecast.json").delete()
        // Without forecast.json the handler cannot answer, and an empty object fails to map as
        // well.
        val failure = load(elsewhere)
        assertTrue(failure is WeatherResponse.Failure)
        serve("{}")
        assertTrue(load(elsewhere) is WeatherResponse.Failure)
        serve(File("data/sample/forecast.json").readText())
        assertTrue(load(elsewhere) is WeatherResponse.Loaded)
        // The two failures and the final success each made a request of their own, so failures
        // were not cached: 1 + 3 = 4.
        assertEquals(4, requests)
    }
}
