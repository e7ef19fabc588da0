package pl.norririo.library.weatherEngineLibrary.translator

import android.content.Context
import pl.norririo.library.weatherEngineLibrary.R

/**
 * Localized descriptions of the weather service's condition codes.
 */
internal class WeatherTranslator(
    private val context: Context
) {

    /**
     * The text of condition [id] (string weather_lib_condition_<id>), or the unknown text for a code
     * with no such string.
     */
    fun translateWeather(id: Long): String {
        val stringResourceId = context.resources.getIdentifier(
            "weather_lib_condition_$id", "string", context.packageName
        )
        return context.getString(if (stringResourceId != 0) stringResourceId else R.string.weather_lib_unknown)
    }

}
