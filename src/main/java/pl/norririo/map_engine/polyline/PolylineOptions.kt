/*
 * Gathers a line's points, width, colour and id before an engine draws it with addPolyline; the
 * setters replace values, while addPoints appends, so calling it twice extends the line.
 */
package pl.norririo.map_engine.polyline

import pl.norririo.library.latLngAlt.LatLng

class PolylineOptions {
    val points = mutableListOf<LatLng>()

    /** Width in dp. */
    var width = 4f
        private set
    var color = 0xFF000000.toInt()
        private set
    var id: String? = null
        private set

    fun addPoints(points: List<LatLng>) {
        this.points.addAll(points)
    }

    fun setWidth(width: Float) {
        this.width = width
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setId(id: String) {
        this.id = id
    }
}
