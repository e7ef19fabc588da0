package pl.norririo.framework.core_treespot_framework.router.style

import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle
import pl.norririo.treespot.guideCommon.segment.StyledSegment

/**
 * Chooses the lines a segment is drawn with.
 */
interface RouterStylist {
    fun stylesOf(segment: StyledSegment): List<SegmentStyle>

    /**
     * The styles given for the segment's id; a segment whose id has none gets the fallback line.
     */
    class PredefinedStylist(
        private val routeStyles: Map<Int, List<SegmentStyle>>,
        private val fallbackLineStyle: SegmentStyle
    ) : RouterStylist {
        override fun stylesOf(segment: StyledSegment) = routeStyles[segment.id] ?: listOf(fallbackLineStyle)
    }
}
