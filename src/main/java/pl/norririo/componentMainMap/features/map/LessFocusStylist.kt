/*
 * Restyles each given segment in place as a dimmed line: a gray colour in its light-mode form, 70%
 * opacity and width 1, applied in that order.
 */
package pl.norririo.componentMainMap.features.map

import android.graphics.Color
import pl.norririo.componentMainMap.features.map.segments.SegmentStylist
import pl.norririo.library.view_utils_library.color.ColorValue
import pl.norririo.treespot.guideCommon.segment.StyledSegment

object LessFocusStylist : SegmentStylist {
    override fun applyStyle(styledSegments: List<StyledSegment>) {
        styledSegments.forEach { segment ->
            segment.applyColor(ColorValue.fromColor(Color.GRAY, forDarkMode = false))
            segment.applyAlpha(0.7f)
            segment.applyWidth(1f)
        }
    }
}
