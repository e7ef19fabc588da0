package pl.norririo.android_map_engine.clustering

import androidx.annotation.ColorInt

/**
 * Looks of a cluster icon: a filled circle of sizeDp with the item count in it.
 */
data class ClusterIconStyle(
    @ColorInt val backgroundColor: Int,
    @ColorInt val textColor: Int,
    val sizeDp: Float = 36f
)
