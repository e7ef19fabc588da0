package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged

/**
 * The name filter of a list: each change of the typed text goes to the query listener.
 */
class ListFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    fun onQueryChanged(listener: (String) -> Unit) {
        doAfterTextChanged { listener(it?.toString().orEmpty()) }
    }
}
