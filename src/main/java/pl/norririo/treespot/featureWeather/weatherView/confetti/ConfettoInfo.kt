package pl.norririo.treespot.featureWeather.weatherView.confetti

import pl.norririo.treespot.featureWeather.weatherView.PrecipType

/**
 * The precipitation type that new confetti take, changed while the confetti fall.
 */
class ConfettoInfo(private var type: PrecipType) {

    val precipType: PrecipType
        get() = type

    fun setPrecipType(precipType: PrecipType) {
        type = precipType
    }
}
