package pl.norririo.treespot.featureWeather.weatherView

/**
 * What falls in a WeatherView.
 */
enum class PrecipType {
    RAIN,
    SNOW,
    CLEAR,
}
