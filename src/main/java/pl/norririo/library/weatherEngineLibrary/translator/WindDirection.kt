package pl.norririo.library.weatherEngineLibrary.translator

/**
 * The eight 45° sectors of the compass, each centred on its direction: N is 337.5°–22.5°.
 */
enum class WindDirection {
    N, NE, E, SE, S, SW, W, NW;

    companion object {
        fun getWindDirection(angle: Double): WindDirection {
            val degrees = (angle % 360 + 360) % 360
            return entries[((degrees + 22.5) / 45).toInt() % 8]
        }
    }
}
