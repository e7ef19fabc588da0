package pl.norririo.treespot.commonUi

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import pl.norririo.library.units.distance.Distance

/**
 * How far the user is from an item; hidden while the distance isn't known.
 */
class LocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setDistance(distance: Distance?) {
        visibility = if (distance == null) GONE else VISIBLE
        text = distance?.let { context.getString(R.string.distance_from_you, it.toStringKmMetres()) }.orEmpty()
    }
}
