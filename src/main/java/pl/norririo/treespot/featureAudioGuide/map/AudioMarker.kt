/*
 * Adapts an audio guide place to AudioGuideClusterItem for map clustering. The place name serves
 * as both title and snippet, and a missing longitude or latitude is reported as 0.0.
 */
package pl.norririo.treespot.featureAudioGuide.map

import pl.norririo.framework.treespot_audioguide_framework.AudioGuideClusterItem
import pl.norririo.treespot.guideCommon.item.ItemId

data class AudioMarker(
    override val itemId: ItemId,
    var placeName: String,
    var placeLongitude: Double?,
    var placeLatitude: Double?,
    var visited: Boolean,
) : AudioGuideClusterItem {
    override fun getSnippet(): String? = placeName
    override fun getLongitude(): Double = placeLongitude ?: 0.0
    override fun getLatitude(): Double = placeLatitude ?: 0.0
    override fun getTitle(): String? = placeName
}
