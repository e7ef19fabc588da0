package pl.norririo.treespot.baseTreespot

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pl.norririo.stubs.api.ApiStandIn
import pl.norririo.treespot.baseTreespot.navigation.AppActivity
import pl.norririo.treespot.baseTreespot.navigation.intro.IntroActivity
import pl.norririo.treespot.baseTreespot.service.BackgroundTaskService
import pl.norririo.treespot.baseTreespot.ui.splash.SplashActivity

/**
 * Runs the app as a user starts it: the API stand-in serves [dataFolder], the splash starts with
 * [extras], the background service loads the items, the intro hands over to AppActivity.
 */
class AppRun(dataFolder: File = File("data/sample")) {

    private val standIn = ApiStandIn(dataFolder).start()

    init {
        System.setProperty("treespot.apiUrl", standIn.url)
    }

    fun launch(extras: Bundle? = null): ActivityController<AppActivity> {
        val splashIntent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        extras?.let(splashIntent::putExtras)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        val introIntent = await { shadowOf(splash).nextStartedActivity }
        val serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(BackgroundTaskService::class.java, serviceIntent).create().startCommand(0, 1)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, introIntent).setup().get()
        val appIntent = shadowOf(intro).nextStartedActivity
        return Robolectric.buildActivity(AppActivity::class.java, appIntent).setup()
    }

    fun stop() {
        standIn.stop()
        System.clearProperty("treespot.apiUrl")
    }

    companion object {
        /** Lets the main looper and the app's background work run until [value] gives non-null. */
        fun <T> await(value: () -> T?): T {
            repeat(200) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                value()?.let { return it }
                Thread.sleep(25)
            }
            error("Timed out")
        }

        /** The shown destination; for a screen of a feature graph, that graph. */
        fun AppActivity.currentDestination() = navHost().navController.currentDestination?.let { destination ->
            destination.parent?.takeIf { it.id != R.id.app_navigation }?.id ?: destination.id
        }

        fun AppActivity.navHost() =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        /** The texts of the shown views under [view], in layout order. */
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
