package pl.norririo.library.globalSearchUiLibrary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import pl.norririo.library.searchLibrary.result.SearchResult
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.baseTreespot.databinding.QueryViewBinding

/**
 * A search field over the list of what the query found: each query typed goes out through
 * [getQueryFlow], the answers come back through [submitResults], and a picked result goes to the
 * [setOnResultSelected] listener.
 */
class DefaultGlobalSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val queryView: QueryViewBinding
    private val resultsView = LinearLayout(context).apply { orientation = VERTICAL }
    private val queries = MutableStateFlow("")
    private var onResultSelected: (SearchResult) -> Unit = {}
    private var onQueryConfirmed: (String) -> Unit = {}
    private var onSearchOpened: () -> Unit = {}
    private val padding = (RESULT_PADDING_DP * resources.displayMetrics.density).toInt()

    init {
        orientation = VERTICAL
        val row = LinearLayout(context).apply { orientation = HORIZONTAL }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        queryView = QueryViewBinding.inflate(LayoutInflater.from(context), row)
        addView(resultsView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        queryView.queryEditTextView.doAfterTextChanged { queries.value = it?.toString().orEmpty() }
        queryView.queryEditTextView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) onSearchOpened() }
        queryView.queryEditTextView.onClick { onSearchOpened() }
        queryView.queryEditTextView.setOnEditorActionListener { view, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) onQueryConfirmed(view.text.toString()) }
        }
        queryView.queryActionView.onClick { queryView.queryEditTextView.setText("") }
    }

    /** Shows [query] and [results] (none where null) and takes queries from there on. */
    fun startQueeingWith(query: String?, results: List<SearchResult>?) {
        queryView.queryEditTextView.setText(query.orEmpty())
        submitResults(results.orEmpty())
    }

    /** The queries as they are typed, the current one first. */
    fun getQueryFlow(): Flow<String> = queries

    fun submitResults(results: List<SearchResult>) {
        resultsView.removeAllViews()
        results.forEach { result ->
            val row = TextView(context).apply {
                text = result.title
                setPadding(padding, padding, padding, padding)
            }
            row.onClick { onResultSelected(result) }
            resultsView.addView(row)
        }
    }

    fun setOnResultSelected(listener: (SearchResult) -> Unit) {
        onResultSelected = listener
    }

    fun setOnQueryConfirmed(listener: (String) -> Unit) {
        onQueryConfirmed = listener
    }

    /** [listener] runs when the user starts a search: the field gets the focus, or a tap. */
    fun setOnSearchOpened(listener: () -> Unit) {
        onSearchOpened = listener
    }

    /** Empties the field and the results and leaves the field. */
    fun clearView() {
        startQueeingWith(null, null)
        queryView.queryEditTextView.clearFocus()
    }

    private companion object {
        const val RESULT_PADDING_DP = 12
    }
}
