package pl.norririo.componentMainMap.features.map.segments

import pl.norririo.treespot.guideCommon.segment.StyledSegment

/**
 * Gives segments the look of one kind of content on the map.
 */
interface SegmentStylist {
    fun applyStyle(styledSegments: List<StyledSegment>)
}
