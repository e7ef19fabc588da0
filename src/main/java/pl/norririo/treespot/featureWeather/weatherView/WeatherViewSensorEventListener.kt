/*
 * Tilts a WeatherView's particles by the device's roll, computed from accelerometer and
 * magnetometer readings. start and stop set the started flag and register or unregister both
 * sensors. onPause always unregisters, and onResume registers again only when started is set, so a
 * stopped listener stays off across resume.
 */
package pl.norririo.treespot.featureWeather.weatherView

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class WeatherViewSensorEventListener(val context: Context, val weatherView: WeatherView) : SensorEventListener{
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    /**
     * Each holds the latest reading of its kind and stays null until that sensor first reports, so
     * no angle is set until both have arrived.
     */
    private var accelerometerValues: FloatArray? = null
    private var magneticValues: FloatArray? = null
    var started = false
        private set

    override fun onSensorChanged(event: SensorEvent) {
        when(event.sensor.type){
            // Copied because the system may reuse the event and its values array.
            Sensor.TYPE_ACCELEROMETER -> accelerometerValues = event.values.clone()
            Sensor.TYPE_MAGNETIC_FIELD -> magneticValues = event.values.clone()
        }
        magneticValues?.let { _magneticValues ->
            accelerometerValues?.let { _accelerometerValues ->
                val R = FloatArray(9)
                SensorManager.getRotationMatrix(R, null, _accelerometerValues, _magneticValues)
                val rotation = FloatArray(9)
                // Remapping X and Z measures orientation for a device held upright rather than
                // lying flat.
                SensorManager.remapCoordinateSystem(R, SensorManager.AXIS_X, SensorManager.AXIS_Z, rotation)
                val values = FloatArray(3)
                SensorManager.getOrientation(rotation, values)
                val roll = Math.toDegrees(values[2].toDouble())
                val pitch = Math.toDegrees(values[1].toDouble())
                // Roll is unstable near ±90° pitch, so such readings are dropped and the angle
                // keeps its last value.
                if (pitch !in -85.0..85.0) {
                    return
                }
                // This replaces the wind angle from setWeather until the next weather update.
                weatherView.angle = roll
            }
        }
    }

    fun start(){
        started = true
        registerListener()
    }

    fun stop(){
        started = false
        unregisterListener()
    }

    private fun registerListener() {
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_UI
        )
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            SensorManager.SENSOR_DELAY_UI
        )
    }

    private fun unregisterListener() {
        sensorManager.unregisterListener(this)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    fun onPause() {
        // Leaves started unchanged, so onResume knows whether to register again.
        unregisterListener()
    }

    fun onResume() {
        if(started){
            registerListener()
        }
    }
}
