/*
 * Fills a forecast row from one Weather. The four views are looked up once, when the holder is
 * made, and bind overwrites all four each time the holder is reused. The time label depends on how
 * far off the day is.
 */
package pl.norririo.treespot.featureWeather.weatherList

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.text.SimpleDateFormat
import pl.norririo.library.weatherEngineLibrary.DateType
import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.treespot.featureWeather.R

/**
 * One forecast row: when (today, tomorrow and the day after by name), icon, temperature and
 * description.
 */
class DayHolder(view: View) : BaseItemHolder<Weather>(view) {

    private val time: TextView = view.findViewById(R.id.dayTime)
    private val icon: ImageView = view.findViewById(R.id.dayIcon)
    private val temperature: TextView = view.findViewById(R.id.dayTemperature)
    private val description: TextView = view.findViewById(R.id.dayDescription)

    override fun bind(item: Weather) {
        val context = itemView.context
        // The short hour, such as 14:00, goes only into the relative labels; OTHER uses the
        // Weather's own default time text instead.
        val hour = item.getTimeDescription(SimpleDateFormat("HH:mm"))
        // NOW and TODAY share the "today" label, so the current reading and later hours of today
        // look alike apart from the hour.
        time.text = when (item.getDateType()) {
            DateType.NOW, DateType.TODAY -> context.getString(R.string.weather_today, hour)
            DateType.TOMORROW -> context.getString(R.string.weather_tomorrow, hour)
            DateType.THE_DAY_AFTER_TOMORROW -> context.getString(R.string.weather_day_after_tomorrow, hour)
            DateType.OTHER -> item.getTimeDescription()
        }
        icon.setImageDrawable(item.getIcon(context))
        temperature.text = context.getString(R.string.weather_temperature, item.temperature)
        description.text = item.getDescription(context)
    }
}
