/*
 * Shows the route's POIs as numbered text rows in a vertical list. updateList rebuilds all rows.
 * initialize sets the click callback. setSelected highlights the row whose POI has the given
 * identifier. Rows read the callback only when clicked, so initialize may come before or after
 * updateList.
 */
package pl.norririo.componentMainMap.features.mapRoute.poiList

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import pl.norririo.treespot.commonModel.model.poi.RoutePoi

/**
 * The route's POIs, one row each, in order; the selected one is marked.
 */
class MapRoutePoiList(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var onPoiClick: (RoutePoi) -> Unit = {}
    private var pois = emptyList<RoutePoi>()

    init {
        orientation = VERTICAL
    }

    fun initialize(onPoiClick: (RoutePoi) -> Unit) {
        this.onPoiClick = onPoiClick
    }

    fun updateList(pois: List<RoutePoi>) {
        this.pois = pois
        removeAllViews()
        pois.forEachIndexed { index, poi ->
            addView(TextView(context).apply {
                // index + 1 numbers the rows from 1.
                text = context.getString(pl.norririo.componentMainMap.R.string.map_route_poi_row, index + 1, poi.name)
                setPadding(PADDING, PADDING, PADDING, PADDING)
                setOnClickListener { onPoiClick(poi) }
            })
        }
    }

    /**
     * Relies on the children matching pois one-to-one by index, as updateList builds them.
     * Matching by identifier selects the row even for a different object with the same id.
     */
    fun setSelected(poi: RoutePoi) {
        pois.forEachIndexed { index, it ->
            getChildAt(index).isSelected = it.identifier == poi.identifier
            getChildAt(index).setBackgroundColor(if (it.identifier == poi.identifier) SELECTED else 0)
        }
    }

    /**
     * PADDING is in pixels, as setPadding takes them. SELECTED is the route colour at alpha 0x33,
     * about 20%; unselected rows get 0, which is transparent.
     */
    private companion object {
        const val PADDING = 24
        const val SELECTED = 0x3300897B
    }
}
