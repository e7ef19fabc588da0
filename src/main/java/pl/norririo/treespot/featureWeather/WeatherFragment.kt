/*
 * Loads the weather for one position through WeatherViewModel and renders every state it emits.
 * The loading, error and current panels are shown or hidden by the state's flags, and the forecast
 * goes to the day list. The current panel and WeatherView are redrawn only when a new Weather
 * object arrives. A sensor listener is made per view, started with the first weather shown, paused
 * and resumed with the fragment, and stopped and dropped when the view is destroyed.
 */
package pl.norririo.treespot.featureWeather

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.library.weatherEngineLibrary.translator.DescriptionType
import pl.norririo.treespot.coretreespotbridge.extensions.getLatLng
import pl.norririo.treespot.featureWeather.weatherList.DayAdapter
import pl.norririo.treespot.featureWeather.weatherView.WeatherView
import pl.norririo.treespot.featureWeather.weatherView.WeatherViewSensorEventListener

/**
 * The weather at the position in the arguments (put by putLatLng), else at the app's default
 * position: current conditions over the falling rain or snow, then the forecast.
 */
class WeatherFragment : Fragment(R.layout.fragment_weather) {

    private val viewModel: WeatherViewModel by viewModel()
    private var sensorEventListener: WeatherViewSensorEventListener? = null
    private var shownWeather: Weather? = null

    /**
     * Read anew on each use, so both load and retry take the arguments' position or the default.
     */
    private val position: LatLng
        get() = arguments?.getLatLng() ?: DEFAULT_POSITION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dayAdapter = DayAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.weatherDays).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = dayAdapter
        }
        view.findViewById<View>(R.id.weatherRetry).setOnClickListener { viewModel.retry(position) }
        sensorEventListener = WeatherViewSensorEventListener(requireContext(), view.findViewById(R.id.weatherView))
        // Reset with each new view, so a re-created view draws the weather even when the state
        // holds the same object.
        shownWeather = null
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) { state ->
            view.findViewById<View>(R.id.weatherLoading).visibility = visibleIf(state.showLoading)
            view.findViewById<View>(R.id.weatherError).visibility = visibleIf(state.showError)
            view.findViewById<View>(R.id.weatherCurrent).visibility = visibleIf(state.currentWeather != null)
            state.currentWeather?.let { showCurrentWeather(view, it) }
            dayAdapter.setItems(state.forecast)
        }
        viewModel.load(position)
    }

    private fun showCurrentWeather(view: View, weather: Weather) {
        // Compares identity, not equality: a re-emitted state with the same Weather object skips
        // the whole redraw.
        if (weather === shownWeather) return
        shownWeather = weather
        val context = requireContext()
        view.findViewById<TextView>(R.id.weatherCity).text =
            listOf(weather.city, weather.countryCode).filter { it.isNotEmpty() }.joinToString(", ")
        view.findViewById<TextView>(R.id.weatherTemperature).text =
            getString(R.string.weather_temperature, weather.temperature)
        view.findViewById<ImageView>(R.id.weatherIcon).setImageDrawable(weather.getIcon(context))
        view.findViewById<TextView>(R.id.weatherDescription).text = weather.getDescription(context)
        view.findViewById<TextView>(R.id.weatherWind).text = getString(
            R.string.weather_wind,
            weather.windSpeed,
            weather.getWindAngleDescription(context, DescriptionType.LONG)
        )
        view.findViewById<TextView>(R.id.weatherDetails).text =
            getString(R.string.weather_details, weather.pressure, weather.humidity)
        view.findViewById<WeatherView>(R.id.weatherView).setWeather(weather)
        // Starts the sensors once per view, with the first weather shown; later weathers leave
        // them running.
        sensorEventListener?.takeUnless { it.started }?.start()
    }

    override fun onResume() {
        super.onResume()
        sensorEventListener?.onResume()
    }

    override fun onPause() {
        sensorEventListener?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        sensorEventListener?.stop()
        // Cleared so that onResume and onPause do nothing once the view is gone; onViewCreated
        // then makes a new listener.
        sensorEventListener = null
        super.onDestroyView()
    }

    private fun visibleIf(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

    private companion object {
        /**
         * The centre of the app's base map camera (ApplicationSettings).
         */
        val DEFAULT_POSITION = LatLng(50.056911, 19.932790)
    }
}
