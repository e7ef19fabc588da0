/*
 * Makes an app bar that inflates its own collapsing layout into itself. If the XML declares a
 * titleText attribute, the bar shows that text as its title.
 */
package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView

class CollapsingFilterView(context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

    /**
     * This is looked up on every access rather than cached, so it resolves only after init has
     * inflated the layout.
     */
    val filterView
        get() = findViewById<ListFilterView>(R.id.list_filter_view)

    init {
        inflate(context, R.layout.collapsing_filter_view, this)

        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.CollapsingFilterView)
            try {
                val titleText = attributes.getString(R.styleable.CollapsingFilterView_titleText)
                val title = findViewById<TextView>(R.id.app_bar_title)
                // A missing or empty titleText calls hideView on the title instead of showing
                // blank text.
                if (titleText.isNullOrEmpty()) {
                    title.hideView()
                } else {
                    title.showView()
                    title.text = titleText
                }

            } finally {
                attributes.recycle()
            }
        }
    }
}
