package pl.norririo.map_engine.tile

import pl.norririo.map_engine.engine.MapEngine

/**
 * A layer of map tiles.
 */
sealed class MapTile {

    /**
     * A layer that createProvider builds for the engine showing it, in the form that engine takes.
     */
    class Custom(val name: String, val createProvider: (MapEngine<*>) -> Any) : MapTile()
}
