package pl.norririo.library.navigationViewLibrary

import pl.norririo.library.navigationEngine.landmark.Landmark

/**
 * What the navigation screen asks of the map that hosts it (its activity).
 */
interface NavigationPort {
    /** The command the user picked in the pager; null when there is none. */
    fun onCurrentCommandSelected(poi: Landmark?)

    /** The landmarks ahead, to be marked on the map. */
    fun setActiveCommands(pois: List<Landmark>)

    fun zoomOutMap()

    fun resetCamera()
}
