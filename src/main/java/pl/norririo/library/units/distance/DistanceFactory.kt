package pl.norririo.library.units.distance

/**
 * What Distance.factory() hands out; nothing calls a member of it yet.
 */
object DistanceFactory
