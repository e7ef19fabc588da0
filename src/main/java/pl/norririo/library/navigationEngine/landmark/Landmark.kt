package pl.norririo.library.navigationEngine.landmark

/**
 * A place on a route where the user has to do something.
 */
sealed class Landmark {
    abstract val latitude: Double
    abstract val longitude: Double

    /** The route turns here. */
    data class Turn(
        override val latitude: Double,
        override val longitude: Double,
        val turnType: TurnType
    ) : Landmark()

    /** The route crosses its own earlier part here: go straight on. */
    data class Cross(
        override val latitude: Double,
        override val longitude: Double
    ) : Landmark()

    enum class TurnType {
        SLIGHT_LEFT, LEFT, SHARP_LEFT, SLIGHT_RIGHT, RIGHT, SHARP_RIGHT
    }
}
