/*
 * Builds map icons for audio guide markers, choosing the visited or normal drawable from each
 * marker's visited flag and wrapping the bitmap from MarkerUtils as a BitmapDescriptor.
 */
package pl.norririo.treespot.featureAudioGuide.map

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import library.admistad.pl.map_library.Clustering.DefaultIconGenerator
import pl.norririo.framework.treespot_audioguide_framework.MarkerUtils
import pl.norririo.treespot.featureAudioGuide.R

class AudioGuideIconGenerator(
    val context: Context,
    val textSize: Int
): DefaultIconGenerator<AudioMarker>(context) {

    override fun getClusterItemIcon(clusterItem: AudioMarker): BitmapDescriptor {

        // The flag is read each time an icon is generated, so the drawable follows the marker's
        // current state.
        val resId = if (clusterItem.visited) R.drawable.marker_audio_guide_visited else R.drawable.marker_audio_guide_normal
        return BitmapDescriptorFactory.fromBitmap(MarkerUtils.createMarkerOption(context, resId)!!)
    }

}
