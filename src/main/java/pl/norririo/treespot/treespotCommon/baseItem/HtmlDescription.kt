package pl.norririo.treespot.treespotCommon.baseItem

import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * An item's description as the API gives it: HTML.
 */
@JvmInline
value class HtmlDescription(val html: String) {
    fun loadToTextView(textView: TextView) {
        textView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
    }
}

fun TextView.setDescription(description: HtmlDescription) = description.loadToTextView(this)
