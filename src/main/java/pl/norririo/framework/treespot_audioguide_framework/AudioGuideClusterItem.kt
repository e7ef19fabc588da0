package pl.norririo.framework.treespot_audioguide_framework

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * A place of an audio-guide trip as a marker of its map.
 */
interface AudioGuideClusterItem {
    val itemId: ItemId

    fun getSnippet(): String?

    fun getLongitude(): Double

    fun getLatitude(): Double

    fun getTitle(): String?
}
