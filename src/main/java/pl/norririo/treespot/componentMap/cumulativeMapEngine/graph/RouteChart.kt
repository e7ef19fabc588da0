/*
 * Base line chart that sets up axes for route profiles: distance labels along the bottom,
 * metre-formatted labels on the left and a hidden right axis. Touch, legend, borders and
 * description are all turned off. Subclasses get this setup from init and only need to supply
 * data.
 */
package pl.norririo.treespot.componentMap.cumulativeMapEngine.graph

import android.content.Context
import android.util.AttributeSet

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter

import pl.norririo.library.units.distance.meters
import pl.norririo.treespot.commonMap.graph.AxisValueFormatter

open class RouteChart(context: Context?, attrs: AttributeSet?) : LineChart(context, attrs) {
    init {
        setupXAxis()
        setupAxisRight()
        setupAxisLeft()
        defaultSetup()
    }

    private fun defaultSetup() {
        setDrawBorders(false)
        setDrawGridBackground(false)
        // With touch off, the chart cannot be panned or zoomed, so it always shows its full range.
        setTouchEnabled(false)
        legend.isEnabled = false
        description.text = ""
    }

    private fun setupAxisLeft() {
        axisLeft.valueFormatter = AxisValueFormatter(axisLeft.mDecimals)
        // Forces exactly five evenly spaced labels between the axis bounds, such as the maximum
        // set by ElevationChartView.
        axisLeft.setLabelCount(5, true)
        axisLeft.setDrawGridLines(false)
        // Left values are treated as metres, so altitudes print in the same km/metre text as
        // distances.
        axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toDouble().meters.toStringKmMetres()
            }
        }
    }

    private fun setupAxisRight() {
        axisRight.setDrawLabels(false)
        axisRight.setDrawGridLines(false)
        axisRight.setDrawZeroLine(false)
        axisRight.setDrawAxisLine(false)
    }

    private fun setupXAxis() {
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        // X values are distances in metres, as ElevationChartView supplies them.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return value.toDouble().meters.toStringKmMetres()
            }
        }
    }
}
