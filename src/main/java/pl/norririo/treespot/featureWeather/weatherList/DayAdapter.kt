/*
 * Supplies the weather list's rows: each one is the row_day layout, inflated with the adapter's
 * own context and wrapped in a DayHolder.
 */
package pl.norririo.treespot.featureWeather.weatherList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import pl.norririo.library.weatherEngineLibrary.Weather
import pl.norririo.treespot.featureWeather.R

/**
 * Each row is a DayHolder.
 */
class DayAdapter(private val context: Context): BaseListAdapter<Weather>({}){
    override fun createBaseItemHolder(parent: ViewGroup?, viewType: Int): BaseItemHolder<Weather> {
        val dayHolderView = LayoutInflater.from(context).inflate(R.layout.row_day, null)
        return DayHolder(dayHolderView)
    }
}
