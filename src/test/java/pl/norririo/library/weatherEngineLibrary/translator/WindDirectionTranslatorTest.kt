/*
 * Checks that wind angles in degrees become long or short direction texts. The translator is built
 * on the Robolectric application, so its texts follow the configured resources, which are Polish
 * in the second test.
 */
package pl.norririo.library.weatherEngineLibrary.translator

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class WindDirectionTranslatorTest {

    private val translator = WindDirectionTranslator(RuntimeEnvironment.getApplication())

    @Test
    fun anglesBecomeDirectionTexts() {
        assertEquals("North", translator.getWindDirection(0.0, DescriptionType.LONG))
        // 359 and -30 wrap around the circle: 359 is nearest to north, and -30 equals 330, which
        // is nearest to north-west. 22.5, exactly halfway between N and NE, goes to NE.
        assertEquals("N", translator.getWindDirection(359.0, DescriptionType.SHORT))
        assertEquals("NE", translator.getWindDirection(22.5, DescriptionType.SHORT))
        assertEquals("South-west", translator.getWindDirection(225.0, DescriptionType.LONG))
        assertEquals("NW", translator.getWindDirection(-30.0, DescriptionType.SHORT))
        assertEquals("Unknown", translator.getWindDirection(null, DescriptionType.LONG))
    }

    @Test
    @Config(qualifiers = "pl")
    fun polishTexts() {
        assertEquals("Wschodni", translator.getWindDirection(90.0, DescriptionType.LONG))
    }
}
