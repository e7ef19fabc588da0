/*
 * A Robolectric test of the weather screen. AppRun gets a temporary copy of data/sample without
 * forecast.json, the test opens the weather for a point, and the error state shows first. The test
 * then copies the forecast back into that folder and clicks retry, so the same screen reloads from
 * the changed folder. It then checks the current conditions, the four day rows and the night
 * overlay. JUnit makes the folder for each test instance, and tearDown deletes it after the run
 * stops.
 */
package pl.norririo.treespot.featureWeather

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.nio.file.Files
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.treespot.baseTreespot.AppRun
import pl.norririo.treespot.baseTreespot.AppRun.Companion.await

@RunWith(RobolectricTestRunner::class)
class WeatherScreenTest {

    // The sample data less its forecast, which the test brings back later.
    private val dataFolder: File = Files.createTempDirectory("weather").toFile().also {
        File("data/sample").copyRecursively(it, overwrite = true)
        File(it, "forecast.json").delete()
    }
    private val run = AppRun(dataFolder)

    @Before
    fun setUp() {
        // The falling rain animates without end: frames wait for the clock, which the test keeps.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        run.stop()
        dataFolder.deleteRecursively()
    }

    /** What a view shows of its alpha: its own times that of an animation kept on it. */
    private fun shownAlpha(view: View) = view.alpha * (view.animation?.let { animation ->
        Transformation().also { animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), it) }.alpha
    } ?: 1f)

    @Test
    fun theStartOpensTheWeatherOfTheDataFolderAndRetryReloadsAfterAFailure() {
        val activity = run.launch().get()
        activity.appNavigation.openWeather(LatLng(50.06, 19.94))
        val screen = activity.findViewById<View>(android.R.id.content)
        // shows gives Unit once the view exists and is visible and null otherwise, so await can
        // wait on it; a view that is not found counts as not shown.
        fun shows(id: Int) = Unit.takeIf { screen.findViewById<View>(id)?.visibility == View.VISIBLE }
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        // No forecast file: the stand-in answers 404.
        await { shows(R.id.weatherError) }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.weatherCurrent).visibility)

        // The forecast goes into the run's own folder, not into data/sample, so the retry reads
        // new data and the sample stays unchanged for other tests.
        File("data/sample/forecast.json").copyTo(File(dataFolder, "forecast.json"))
        screen.findViewById<View>(R.id.weatherRetry).performClick()
        await { shows(R.id.weatherCurrent) }

        assertEquals(View.GONE, screen.findViewById<View>(R.id.weatherError).visibility)
        assertEquals("Kraków, PL", text(R.id.weatherCity))
        assertEquals("3°C", text(R.id.weatherTemperature))
        assertEquals("Light rain", text(R.id.weatherDescription))
        assertEquals("Wind 18 km/h, South-west", text(R.id.weatherWind))
        val days = screen.findViewById<RecyclerView>(R.id.weatherDays)
        assertEquals(4, days.adapter!!.itemCount)
        // The first row is created and bound by hand through the adapter, so its text can be read
        // without the RecyclerView having laid it out.
        val firstDay = days.adapter!!.createViewHolder(days, 0).also { days.adapter!!.bindViewHolder(it, 0) }
        assertEquals("Light rain", firstDay.itemView.findViewById<TextView>(R.id.dayDescription).text.toString())

        // At the run's time the sample's sun is down: the dark overlay ends at the night's 0.8.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val weatherView = screen.findViewById<ViewGroup>(R.id.weatherView)
        // The overlay is the child of weatherView whose background is a plain black ColorDrawable;
        // single fails if no child or more than one child matches.
        val overlay = (0 until weatherView.childCount).map(weatherView::getChildAt)
            .single { (it.background as? ColorDrawable)?.color == Color.BLACK }
        // The 0.01 tolerance absorbs float rounding in the product that shownAlpha takes.
        assertEquals(0.8f, shownAlpha(overlay), 0.01f)
    }
}
