/*
 * Builds a DecimalFormat pattern with a fixed count of fraction digits and uses it to print chart
 * axis values.
 */
package pl.norririo.treespot.commonMap.graph

import com.github.mikephil.charting.formatter.ValueFormatter

import java.text.DecimalFormat

class AxisValueFormatter(private val digits: Int) : ValueFormatter() {
    val decimalDigits: Int
        get() = digits

    private val decimalFormat: DecimalFormat

    init {
        val stringBuffer = StringBuffer()
        for (cnt in 0 until digits) {
            if (cnt == 0) stringBuffer.append(".")
            stringBuffer.append("0")
        }


        // With digits 2 the pattern ends in 0.00, so 3.14159 prints as 3.14; with 0 digits there
        // is no point.
        decimalFormat = DecimalFormat("###########0$stringBuffer")
    }

    override fun getFormattedValue(value: Float): String {
        return decimalFormat.format(value.toDouble())
    }
}
