package pl.norririo.library.weatherEngineLibrary

import android.content.Context
import android.graphics.drawable.Drawable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration
import pl.norririo.library.weatherEngineLibrary.translator.DescriptionType
import pl.norririo.library.weatherEngineLibrary.translator.IconTranslator
import pl.norririo.library.weatherEngineLibrary.translator.WeatherTranslator
import pl.norririo.library.weatherEngineLibrary.translator.WindDirection
import pl.norririo.library.weatherEngineLibrary.translator.WindDirectionTranslator

/**
 * Weather data holder class
 * [windAngle] can be null
 */
class Weather internal constructor(
    val time: Duration,
    private val now: Boolean,
    val temperature: Int,
    val city: String,
    val countryCode: String,
    val id: Long,
    val pressure: Int,
    val humidity: Int,
    val windSpeed: Int,
    val windAngle: Double?,
    val cloudiness: Int,
    val rain: Double,
    val snow: Double,
    val sunrise: Duration?,
    val sunset: Duration?,
    private val icon: String?
) {

    /**
     * Month names follow the default locale and time zone at construction; SimpleDateFormat is not
     * thread-safe.
     */
    private val simpleDateFormat = SimpleDateFormat("d MMM, HH:mm")

    /**
     * Get wind direction, null when wind angle is unknown.
     */
    val windDirection: WindDirection?
        get() = windAngle?.let {
            // Only computed when windAngle is known.
            WindDirection.getWindDirection(it)
        }

    /**
     * Gets detailed description of weather. Translated.
     */
    fun getDescription(context: Context): String = WeatherTranslator(context).translateWeather(id)

    /**
     * Gets time description in format d MMM, HH:mm
     */
    fun getTimeDescription(): String = simpleDateFormat.format(Date(time.inWholeMilliseconds))

    /**
     * Gets time description
     */
    fun getTimeDescription(simpleDateFormat: SimpleDateFormat): String =
        simpleDateFormat.format(Date(time.inWholeMilliseconds))

    /**
     * Gets date type,
     * NOW - current weather data
     * TODAY - calendar, today
     * TOMORROW - calendar, tomorrow
     * THE_DAY_AFTER_TOMORROW - calendar, two days from today
     * OTHER - any other date
     */
    fun getDateType(): DateType = when {
        now -> DateType.NOW
        // now is checked first, so current data reports NOW even on today's date; time is read as
        // milliseconds since the epoch.
        compare(time.inWholeMilliseconds, 0) -> DateType.TODAY
        compare(time.inWholeMilliseconds, 1) -> DateType.TOMORROW
        compare(time.inWholeMilliseconds, 2) -> DateType.THE_DAY_AFTER_TOMORROW
        else -> DateType.OTHER
    }

    /**
     * Gets weather icon, null when there is no icon code
     */
    fun getIcon(context: Context): Drawable? {
        val translator = IconTranslator(context)
        // The translator is created even when icon is null.
        return icon?.let { translator.getIcon(it) }
    }

    /**
     * Gets detailed description of wind direction, translated
     */
    fun getWindAngleDescription(context: Context, descriptionType: DescriptionType): String {
        // windAngle may be null here; the translator receives it unchanged.
        return WindDirectionTranslator(context).getWindDirection(windAngle, descriptionType)
    }

    /**
     * Gets open weather api icon code
     */
    fun getIconCode(): String? = icon

    /**
     * Compares calendar days in the default time zone; Calendar.add rolls the year, so offset 1 on
     * 31 December matches 1 January of the next year.
     */
    private fun compare(date: Long, dayOffset: Int): Boolean {
        val todayCalendar = Calendar.getInstance()
        todayCalendar.add(Calendar.DAY_OF_YEAR, dayOffset)
        val requestedDayCalendar = Calendar.getInstance()
        requestedDayCalendar.timeInMillis = date
        return todayCalendar.get(Calendar.YEAR) == requestedDayCalendar.get(Calendar.YEAR)
                && todayCalendar.get(Calendar.DAY_OF_YEAR) == requestedDayCalendar.get(
            Calendar.DAY_OF_YEAR
        )
    }

}
