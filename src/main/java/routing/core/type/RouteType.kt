package routing.core.type

/**
 * How a found route is travelled; the router picks its ways and its duration by it.
 */
enum class RouteType {
    FOOT,
    BIKE
}
