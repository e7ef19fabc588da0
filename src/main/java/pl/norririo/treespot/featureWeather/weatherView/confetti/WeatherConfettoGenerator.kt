/*
 * Picks the bitmap of each new confetto from a shared ConfettoInfo, so changing the precipitation
 * type changes the look of later drops without rebuilding the manager.
 */
package pl.norririo.treespot.featureWeather.weatherView.confetti

import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.github.jinatonic.confetti.confetto.Confetto
import java.util.Random
import pl.norririo.treespot.featureWeather.weatherView.PrecipType
import pl.norririo.treespot.featureWeather.weatherView.WeatherView

/**
 * Makes snowflakes while [confettoInfo] says snow, else raindrops (clear weather emits none).
 */
class WeatherConfettoGenerator(private val confettoInfo: ConfettoInfo) : ConfettoGenerator {

    /**
     * The type is read on every call: RAIN and CLEAR both give the rain bitmap, and only SNOW
     * gives flakes.
     */
    override fun generateConfetto(random: Random): Confetto = BitmapConfetto(
        if (confettoInfo.precipType == PrecipType.SNOW) WeatherView.SNOW_BITMAP else WeatherView.RAIN_BITMAP
    )
}
