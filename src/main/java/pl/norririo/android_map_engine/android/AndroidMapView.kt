package pl.norririo.android_map_engine.android

import android.graphics.Bitmap

import pl.norririo.map_engine.engine.MapEngine

/**
 * An Android view showing a map.
 */
interface AndroidMapView {

    /**
     * Runs block with the map's engine on the main thread: at once when the map is loaded,
     * otherwise once it is.
     */
    fun postOnMap(block: (MapEngine<Bitmap>) -> Unit)
}
