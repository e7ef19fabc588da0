package pl.norririo.treespot.featureWeather

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.weatherEngineLibrary.AmistadWeather
import pl.norririo.stubs.api.ForecastHandler
import pl.norririo.treespot.coretreespotbridge.extensions.putLatLng
import pl.norririo.treespot.featureWeather.moduleConfiguration.WeatherModule

@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {

    private val dataFolder: File = Files.createTempDirectory("weather").toFile()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/weather/forecast", ForecastHandler(dataFolder))
        start()
    }

    @Before
    fun setUp() {
        // The falling rain animates without end: frames wait for the clock, which the test keeps.
        ShadowChoreographer.setPaused(true)
        AmistadWeather.initialize(RuntimeEnvironment.getApplication(), "http://127.0.0.1:${server.address.port}/weather/")
        loadKoinModules(WeatherModule())
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        dataFolder.deleteRecursively()
    }

    @Test
    fun failureThenRetryShowsTheForecast() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val arguments = Bundle().apply { putLatLng(LatLng(50.06, 19.94)) }
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NavHostFragment.create(R.navigation.feature_weather, arguments))
            .commitNow()
        val screen = activity.findViewById<View>(android.R.id.content)
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        // No forecast file: the stand-in answers 404.
        waitUntil { screen.findViewById<View>(R.id.weatherError).visibility == View.VISIBLE }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.weatherCurrent).visibility)

        File("data/sample/forecast.json").copyTo(File(dataFolder, "forecast.json"))
        screen.findViewById<View>(R.id.weatherRetry).performClick()
        waitUntil { screen.findViewById<View>(R.id.weatherCurrent).visibility == View.VISIBLE }

        assertEquals(View.GONE, screen.findViewById<View>(R.id.weatherError).visibility)
        assertEquals("Kraków, PL", text(R.id.weatherCity))
        assertEquals("3°C", text(R.id.weatherTemperature))
        assertEquals("Light rain", text(R.id.weatherDescription))
        assertEquals("Wind 18 km/h, South-west", text(R.id.weatherWind))
        val days = screen.findViewById<RecyclerView>(R.id.weatherDays)
        assertEquals(4, days.adapter!!.itemCount)
        val firstDay = days.adapter!!.createViewHolder(days, 0).also { days.adapter!!.bindViewHolder(it, 0) }
        assertEquals("Light rain", firstDay.itemView.findViewById<TextView>(R.id.dayDescription).text.toString())
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
