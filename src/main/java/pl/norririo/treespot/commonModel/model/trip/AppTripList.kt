package pl.norririo.treespot.commonModel.model.trip

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.BaseRecyclerView

/**
 * A list of the guide's trips.
 */
class AppTripList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseRecyclerView<AppTrip>(context, attrs)
