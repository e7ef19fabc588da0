/*
 * Turns a wind angle into a localized compass label. WindDirection.getWindDirection picks one of
 * eight sectors. DescriptionType then chooses the short or the long string for that sector. The
 * string is read from the context's resources, so it follows that context's locale.
 */
package pl.norririo.library.weatherEngineLibrary.translator

import android.content.Context
import pl.norririo.library.weatherEngineLibrary.R

/**
 * This class is responsible for creating localized wind direction description.
 *
 * @param context context used to load string resources
 */
class WindDirectionTranslator(
    private val context: Context
) {

    /**
     * This function return string that contain localized description of wind direction.
     *
     * @param angle wind direction angle
     * @param descriptionType description type
     * @see DescriptionType
     */
    fun getWindDirection(angle: Double?, descriptionType: DescriptionType): String {

        // A missing angle gives the unknown label without consulting WindDirection.
        if (angle == null)
            return context.getString(R.string.weather_lib_unknown)

        // Each of the eight sectors maps to a pair of resources. For example, NE gives
        // weather_lib_ne for SHORT and weather_lib_north_east for LONG. Any other value returned
        // by getWindDirection falls back to the unknown label.
        val stringResourceId = when (WindDirection.getWindDirection(angle)) {
            WindDirection.N -> when (descriptionType) {
                DescriptionType.SHORT -> R.string.weather_lib_n
                DescriptionType.LONG -> R.string.weather_lib_north
            }
            WindDirection.NE -> when (descriptionType) {
                DescriptionType.SHORT -> R.string.weather_lib_ne
                DescriptionType.LONG -> R.string.weather_lib_north_east
            }
            WindDirection.E -> when (descriptionType) {
                DescriptionType.SHORT -> R.string.weather_lib_e
                DescriptionType.LONG -> R.string.weather_lib_east
            }
            WindDirection.SE -> when (descriptionType) {
                DescriptionType.SHORT -> R.string.weather_lib_se
                DescriptionType.LONG -> R.string.weather_lib_south_east
            }
            WindDirection.S -> when (descriptionType) {
                DescriptionType.SHORT -> R.string.weather_lib_s
                DescriptionType.LONG -> R.string.weather_lib_south
            }
            WindDirection.SW -> when (descriptionType) {
                DescriptionType.SHORT -> R.string.weather_lib_sw
                DescriptionType.LONG -> R.string.weather_lib_south_west
            }
            WindDirection.W -> when (descriptionType) {
                DescriptionType.SHORT -> R.string.weather_lib_w
                DescriptionType.LONG -> R.string.weather_lib_west
            }
            WindDirection.NW -> when (descriptionType) {
                DescriptionType.SHORT -> R.string.weather_lib_nw
                DescriptionType.LONG -> R.string.weather_lib_north_west
            }
            else -> R.string.weather_lib_unknown
        }
        // Every non-null angle reaches this single lookup.
        return context.getString(stringResourceId)
    }

}
