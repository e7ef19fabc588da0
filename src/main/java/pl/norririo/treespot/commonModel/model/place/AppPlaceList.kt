package pl.norririo.treespot.commonModel.model.place

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.BaseRecyclerView

/**
 * A list of the guide's places.
 */
class AppPlaceList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseRecyclerView<AppPlace>(context, attrs)
