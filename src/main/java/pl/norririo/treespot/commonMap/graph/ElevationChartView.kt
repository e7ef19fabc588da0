/*
 * Turns a list of points with altitude into an elevation profile on a line chart, plotting
 * altitude against distance travelled from the first point. draw sums the distances into
 * ElevationInterval values. renderElevationChart turns those into chart entries and sets the top
 * of the left axis. It then either builds a styled data set on first use or swaps the values of
 * the one already present.
 */
package pl.norririo.treespot.commonMap.graph

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import kotlin.math.abs

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.meters
import pl.norririo.library.view_utils_library.loadColorAttr
import pl.norririo.treespot.commonMap.R
import pl.norririo.treespot.componentMap.cumulativeMapEngine.graph.RouteChart

class ElevationChartView(context: Context, attrs: AttributeSet?) : RouteChart(context, attrs) {

    private var points: List<LatLngAlt> = listOf()

    fun draw(points: List<LatLngAlt>) {
        this.points = points

        renderElevationChart(
            mutableListOf<ElevationInterval>().apply {
                // distance accumulated from the first point
                var totalDistance = 0.0.meters
                points.forEachIndexed { index, point ->
                    if (index > 0)
                        // Each step adds the gap from the previous point, so the first point sits
                        // at zero and every later one at the running sum along the path.
                        totalDistance = totalDistance.plus(points[index - 1].distanceToPoint(point))
                    add(
                        ElevationInterval(
                            elevation = point.altitude,
                            totalDistance = totalDistance,
                        )
                    )
                }
            }
        )

    }

    private fun renderElevationChart(elevationList: List<ElevationInterval>) {

        val values = elevationList.map {
            Entry(it.totalDistance.inMeters.toFloat(), it.elevation.toFloat())
        }

        //TODO find max range
        val min = elevationList.map { it.elevation }.minOrNull() ?: 0.0
        // An empty list leaves both at 0.0, so the axis top becomes 100.
        val max = elevationList.map { it.elevation }.maxOrNull() ?: 0.0

        // Example: elevations 200 to 450 span 250, so the top is 562.5. Elevations 200 to 250 span
        // only 50, so the top is min plus 100, which is 300.
        val maxAxis =
            if (abs(max - min) > 100.0) {
                max * 1.25f
            } else {
                min + 100.0
            }

        axisLeft.axisMaximum = maxAxis.toFloat()

        // Once a data set exists, its values are replaced in place, which keeps the styling that
        // createChartData applied.
        if (data != null &&
            data.dataSetCount > 0
        ) {
            loadChartInfo(chart = this, values = values)
        } else {
            createChartData(
                chart = this,
                labelName = "Height",
                values = values
            )
        }

    }

    /**
     * Builds a filled, smoothed line with no point circles, icons or value labels, coloured from
     * the theme's primary colour.
     */
    private fun createChartData(chart: LineChart, labelName: String, values: List<Entry>) {

        val set = LineDataSet(values, labelName)
        set.lineWidth = 2F
        set.setDrawFilled(true)
        val drawable = ContextCompat.getDrawable(context, R.drawable.white_to_primary_gradient)
        set.fillDrawable = drawable
        set.setDrawValues(false)
        set.setDrawIcons(false)
        set.setDrawCircles(false)
        set.color = context.loadColorAttr(R.attr.colorPrimary)

        set.mode = LineDataSet.Mode.CUBIC_BEZIER

        chart.data = LineData(set)
        chart.invalidate()
    }

    private fun loadChartInfo(chart: LineChart, values: List<Entry>) {
        // Expects index 0 to be the LineDataSet made by createChartData; the notify calls
        // recompute bounds before the redraw.
        val set = chart.data.getDataSetByIndex(0) as LineDataSet

        set.values = values
        set.notifyDataSetChanged()

        chart.data.notifyDataChanged()
        chart.notifyDataSetChanged()
        chart.invalidate()
    }
}
