/*
 * Checks that ApplicationPreferences flags persist across instances: a flag written by one
 * instance is read by a new one, and writing wasOfflineDialogSeen leaves wasFirstTimeRun false.
 */
package pl.norririo.treespot.commonModel

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication

@RunWith(RobolectricTestRunner::class)
class ApplicationPreferencesTest {

    @Test
    fun aFlagWrittenByOneInstanceIsReadByTheNext() {
        // Set first, since the preferences are built after it and this test needs the app's
        // context in place.
        TreespotApplication.application = RuntimeEnvironment.getApplication()
        assertFalse(ApplicationPreferences().wasOfflineDialogSeen)

        ApplicationPreferences().wasOfflineDialogSeen = true

        assertTrue(ApplicationPreferences().wasOfflineDialogSeen)
        assertFalse(ApplicationPreferences().wasFirstTimeRun)
    }
}
