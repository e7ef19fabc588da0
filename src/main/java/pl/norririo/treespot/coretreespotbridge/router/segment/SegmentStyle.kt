package pl.norririo.treespot.coretreespotbridge.router.segment

import pl.norririo.library.view_utils_library.color.ColorValue

/**
 * How one line of a segment is drawn; width in dp.
 */
data class SegmentStyle(
    val color: ColorValue,
    val width: Float = 4f,
    val alpha: Float = 1f,
    val lineType: LineType = LineType.NORMAL
)
