/*
 * Builds one round dot view per page, each of the same size and colour, and marks the current page
 * by alpha alone. create must run before select has any dots to act on.
 */
package pl.norririo.treespot.guideUi.trip.navigation

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A row of dots, one a page, the selected one stronger.
 */
class IndicatorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Dots are sized in dp and turned into pixels: at density 2, 8 dp gives 16 px.
     */
    private val dotSize = (DOT_DP * resources.displayMetrics.density).toInt()

    /** Shows [size] dots with the first one selected. */
    fun create(size: Int) {
        // Clears earlier dots, so a second create replaces them instead of appending.
        removeAllViews()
        repeat(size) {
            addView(View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(DOT_COLOR)
                }
                // Half a dot of margin on each side leaves one dot's width between neighbours: 8
                // px + 8 px between 16 px dots.
                layoutParams = LayoutParams(dotSize, dotSize).apply { setMargins(dotSize / 2, 0, dotSize / 2, 0) }
            })
        }
        // Dims every dot but the first.
        select(0)
    }

    fun select(position: Int) {
        for (i in 0 until childCount) {
            // A position outside 0 until childCount leaves every dot at the unselected alpha.
            getChildAt(i).alpha = if (i == position) 1f else UNSELECTED_ALPHA
        }
    }

    private companion object {
        const val DOT_DP = 8
        const val DOT_COLOR = 0xFF1A73E8.toInt()
        const val UNSELECTED_ALPHA = 0.3f
    }
}
