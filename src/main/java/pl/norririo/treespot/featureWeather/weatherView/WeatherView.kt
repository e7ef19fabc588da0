/*
 * Draws weather over its content: a black overlay whose alpha follows darkness, plus rain or snow
 * particles emitted by a ConfettiManager. setWeather picks a precipitation kind from weather.id
 * ranges, then sets the emission rate, speed and a wind-derived angle. updateVelocities turns
 * angle and speed into X and Y velocities and also resizes the particle source to fit that angle.
 * The ConfettoInfo handed to the generator holds the current precipitation type, so the generator
 * follows setPrecipType. The angle can also be set from outside, for example from device tilt.
 */
package pl.norririo.treespot.featureWeather.weatherView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.github.jinatonic.confetti.ConfettiManager

import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.treespot.featureWeather.R
import pl.norririo.treespot.featureWeather.weatherView.confetti.ConfettoInfo
import pl.norririo.treespot.featureWeather.weatherView.confetti.MutableRectSource
import pl.norririo.treespot.featureWeather.weatherView.confetti.WeatherConfettoGenerator

class WeatherView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    companion object {
        /**
         * Both bitmaps are shared by every instance and are decoded again each time a WeatherView
         * is constructed.
         */
        lateinit var RAIN_BITMAP: Bitmap

        lateinit var SNOW_BITMAP: Bitmap

        private fun initializeBitmaps(context: Context) {
            RAIN_BITMAP = BitmapFactory.decodeResource(context.resources, R.drawable.rain)
            SNOW_BITMAP = BitmapFactory.decodeResource(context.resources, R.drawable.snow)
        }
    }

    private val maxAlpha = 0.8
    // Remembers the preset last applied, so setWeatherData, which restarts the animation, runs
    // only when the kind changes.
    private var lastPrecipType= PrecipType.CLEAR
    // Read by the fade-out lambda: alpha = (fadeOutPercent - progress) clamped to 0..1. With 1,
    // progress 0.25 gives alpha 0.75, a linear fade; with 1000, alpha stays 1 for any progress up
    // to 999.
    private var fadeOutPercent: Float = 1f
    // Kotlin runs initialisers in declaration order, so the bitmaps are set before the particle
    // fields below are created.
    init {
        initializeBitmaps(context)
    }

    private val confettoInfo = ConfettoInfo(PrecipType.CLEAR)
    // Starts as an empty strip; real bounds come from setConfettiBoundsToSelf once the view has a
    // size.
    private val confettiSource: MutableRectSource = MutableRectSource(0, 0)
    // Emits with no end and starts animating as soon as the view is built.
    private val confettiManager = ConfettiManager(
        context,
        WeatherConfettoGenerator(confettoInfo),
        confettiSource,
        this
    ).setEmissionDuration(ConfettiManager.INFINITE_DURATION)
        .enableFadeOut { progress -> (fadeOutPercent - progress).coerceIn(0f, 1f) }
        .animate()

    private val view: View

    init {
        view = View(context)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        view.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        view.alpha = maxAlpha.toFloat()
        addView(view)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Width and height are only known after layout, and the source bounds depend on them.
        setConfettiBoundsToSelf()
    }

    fun setWeather(weather: Weather){
        // Particles fade out unless the weather below says otherwise.
        fadeOutPercent = 1f
        // Ids up to 531 mean rain, 532 to 622 snow, and anything higher clear; for example id 500
        // with rain 0.4 and windSpeed 3.0 gives emission rate 50 and speed 300.
        when {
            weather.id <= 531 -> {
                if(lastPrecipType != PrecipType.RAIN) {
                    // setWeatherData applies the preset rate and speed first, so the measured
                    // values on the next lines override it.
                    setWeatherData(WeatherData.RAIN)
                    lastPrecipType = PrecipType.RAIN
                }
                emissionRate = (weather.rain * 125).toFloat()
                setSpeed((weather.windSpeed * 100).toInt())
            }
            weather.id <= 622 -> {
                if(lastPrecipType != PrecipType.SNOW){
                    setWeatherData(WeatherData.SNOW)
                    lastPrecipType = PrecipType.SNOW
                }
                emissionRate = (weather.snow * 50).toFloat()
                setSpeed((weather.windSpeed * 30).toInt())
            }
            else -> {
                // Ids 623 to 781 keep fadeOutPercent at 1000, which turns off the visible fade;
                // ids above 781 keep 1.
                if(weather.id <= 781){
                    fadeOutPercent = 1000f
                }
                if(lastPrecipType != PrecipType.CLEAR) {
                    setWeatherData(WeatherData.CLEAR)
                    lastPrecipType = PrecipType.CLEAR
                }
            }
        }
        // A missing wind angle counts as 0.
        angle = loadWindAngle(weather.windAngle ?: 0.0)
        setBgColor(weather)
    }

    private var speed = 0
    private fun setSpeed(speed: Int) {
        this.speed = speed
        updateVelocities()
    }

    private var precipType = PrecipType.CLEAR
    private fun setPrecipType(value: PrecipType) {
        precipType = value
        confettoInfo.setPrecipType(value)
    }

    private fun setBgColor(weather: Weather) {
        val weatherTime = WeatherTime(weather)
        val darkness = weatherTime.computeDarkness()
        // The overlay's own alpha is animated from where it stands, so no second alpha multiplies
        // it. For example, darkness 0.5 gives alpha 0.4.
        view.animate().alpha((maxAlpha * darkness).toFloat()).setDuration(800)
    }

    // Applies a preset's type, rate and speed, then restarts the manager through animate().
    private fun setWeatherData(weatherData: WeatherData) {
        setPrecipType(weatherData.precipType)
        emissionRate = weatherData.emissionRate
        setSpeed(weatherData.speed)
        resetWeather()
    }

    private fun resetWeather() {
        confettiManager.animate()
    }

    // Any write, from setWeather or a sensor, recomputes radians, velocities and source bounds.
    var angle: Double = 0.0
        set(value) {
            field = value
            angleRadians = Math.toRadians(value)
            updateVelocities()
        }

    var angleRadians: Double = 0.0
        private set

    private fun setConfettiBoundsToSelf() {
        // tan is clamped to ±5 because it grows without bound near 90°. For example, 45° at height
        // 1000 gives 1000, so the source runs from x = -1000 to width; at -45° it runs from 0 to
        // width + 1000.
        val boundExtension = Math.tan(angleRadians).coerceIn(
            -5.0,
            5.0
        ) * height

        // Confetti manager bounds should be the same as the WeatherView
        confettiManager.setBound(Rect(0, 0, width, height))

        // Source should be near the top, to compensate for angles
        // and its width should be increased by the boundExtension to compensate for angles.
        confettiSource.setBounds(
            (-boundExtension).toInt().coerceAtMost(0),
            0,
            (width - boundExtension).toInt().coerceAtLeast(width),
            0
        )
    }

    var emissionRate: Float = 0f
        set(value) {
            field = value
            updateEmissionRate()
        }

    private fun updateEmissionRate() {
        confettiManager.setEmissionRate(emissionRate)
    }

    private fun updateVelocities() {
        // Angle 0 falls straight down at full speed; angle 30 with speed 300 gives velY ≈ 260 and
        // velX = 150. Each gets a 5% spread, and particles start rotated by the angle in whole
        // degrees.
        val velY = Math.cos(angleRadians).toFloat() * speed
        val velX = Math.sin(angleRadians).toFloat() * speed
        confettiManager
            .setVelocityY(velY, velY * 0.05f)
            .setVelocityX(velX, velX * 0.05f)
            .setInitialRotation(angle.toInt())
        setConfettiBoundsToSelf()
    }

    // Folds a compass angle into -90..90 and halves it to -45..45. For example, 45 and 135 both
    // give -22.5, while 200 gives 10 and 300 gives 30.
    private fun loadWindAngle(windAngle: Double) : Double{
        val angle = when{
            windAngle < 90 -> -windAngle //lewo góra
            windAngle < 180 -> -(180-windAngle) //lewo dół
            windAngle < 270 -> windAngle - 180 //prawo dół
            else -> 360 - windAngle //prawo góra
        }
        return angle / 2
    }
}
