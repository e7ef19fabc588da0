package pl.norririo.treespot.featureWeather.weatherView

/**
 * The starting fall of each precipitation type: particles a second and their speed in px a second.
 */
enum class WeatherData(
    val precipType: PrecipType,
    val emissionRate: Float,
    val speed: Int
) {
    RAIN(PrecipType.RAIN, 100f, 1000),
    SNOW(PrecipType.SNOW, 20f, 150),
    CLEAR(PrecipType.CLEAR, 0f, 0),
}
