/*
 * Robolectric tests that launch the app through AppRun, open the settings screen from the
 * activity's appNavigation and drive it by clicks. One test toggles high contrast and checks the
 * stored preference and the title colour of a freshly built ActionView. The other opens the
 * about-app and accessibility-statement entries in turn and checks the address each page's WebView
 * last loaded. Each test makes its own launch, and stop ends it after every test.
 */
package pl.norririo.treespot.featureSettings

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.android_utils_library.Text
import pl.norririo.treespot.baseTreespot.AppRun
import pl.norririo.treespot.baseTreespot.AppRun.Companion.await
import pl.norririo.treespot.baseTreespot.AppRun.Companion.currentDestination
import pl.norririo.treespot.baseTreespot.R
import pl.norririo.treespot.commonModel.ApplicationPreferences
import pl.norririo.treespot.commonModel.action.Action
import pl.norririo.treespot.commonUi.action.ActionView

/** Settings, and the about-app and accessibility-statement pages. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theHighContrastSwitchChangesActionViewsColour() {
        val activity = run.launch().get()
        activity.appNavigation.openSettings()
        val switch = await { activity.findViewById<View>(R.id.high_contrast) }
        // A new ActionView is built on every call, so each reading shows the contrast setting in
        // force when it was built, not the setting of a view made before the click.
        fun titleColour() = ActionView(activity, Action(Action.Type.NAVIGATE_TO_START, Text.String("Go")), false)
            .findViewById<TextView>(pl.norririo.treespot.commonUi.R.id.title).currentTextColor

        assertEquals(ContextCompat.getColor(activity, R.color.Primary), titleColour())
        switch.performClick()
        assertTrue(ApplicationPreferences().highContrastEnabled)
        assertEquals(ContextCompat.getColor(activity, R.color.black), titleColour())
        // The version label is on the same settings screen, and the check only needs 2.0.9
        // somewhere in its text.
        assertTrue(activity.findViewById<TextView>(R.id.application_version).text.contains("2.0.9"))
    }

    @Test
    fun aboutAppAndTheAccessibilityStatementShowTheirPages() {
        val activity = run.launch().get()
        activity.appNavigation.openSettings()
        await { activity.findViewById<View>(R.id.about_app) }.performClick()
        // takeIf gives null until the navigation has reached the about fragment, so the WebView
        // read next belongs to that page and not to settings.
        await { activity.currentDestination().takeIf { it == R.id.aboutAppFragment } }
        val about = shadowOf(activity.findViewById<WebView>(R.id.app_web_view)).lastLoadedUrl
        // The loaded address is also the failure message, so a wrong page shows its URL in the
        // report.
        assertTrue(about, about.endsWith("/pages/app-info"))

        // Back returns to settings, where the accessibility entry is looked up again; both pages
        // are read through the same app_web_view id.
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.findViewById<View>(R.id.accessibility_statement) }.performClick()
        await { activity.currentDestination().takeIf { it == R.id.accessibilityStatementFragment } }
        val statement = shadowOf(activity.findViewById<WebView>(R.id.app_web_view)).lastLoadedUrl
        assertTrue(statement, statement.endsWith("/pages/app-accessibility"))
    }
}
