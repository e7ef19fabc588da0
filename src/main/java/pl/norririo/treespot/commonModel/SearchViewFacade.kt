package pl.norririo.treespot.commonModel

import android.graphics.Color
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView

/**
 * Hands each query typed into [searchView] (every change and the submitted one) to [onQuery].
 */
class SearchViewFacade(
    private val searchView: SearchView,
    private val onQuery: (String) -> Unit,
) {

    init {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                onQuery(query)
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                onQuery(newText)
                return true
            }
        })
    }

    /** Colours the text and icons for the app bar the search view sits on. */
    fun prepareSearchViewColor() {
        searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)?.run {
            setTextColor(Color.WHITE)
            setHintTextColor(Color.LTGRAY)
        }
        listOf(androidx.appcompat.R.id.search_button, androidx.appcompat.R.id.search_close_btn).forEach {
            searchView.findViewById<ImageView>(it)?.setColorFilter(Color.WHITE)
        }
    }
}
