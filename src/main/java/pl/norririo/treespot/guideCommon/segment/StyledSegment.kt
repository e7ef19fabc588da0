package pl.norririo.treespot.guideCommon.segment

import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.coretreespotbridge.map.MapSegment
import pl.norririo.treespot.coretreespotbridge.router.segment.SegmentStyle

/**
 * A segment of the route or item with this id, with the lines it is drawn with.
 */
data class StyledSegment(
    val id: Int,
    val segment: MapSegment,
    var styles: List<SegmentStyle> = emptyList()
) {
    val identifier get() = segment.identifier
    val points get() = segment.points

    /**
     * Gives every line this colour; a segment without lines gets one.
     */
    fun applyColor(color: ColorValue) {
        styles = if (styles.isEmpty()) listOf(SegmentStyle(color)) else styles.map { it.copy(color = color) }
    }

    fun applyAlpha(alpha: Float) {
        styles = styles.map { it.copy(alpha = alpha) }
    }

    fun applyWidth(width: Float) {
        styles = styles.map { it.copy(width = width) }
    }
}
