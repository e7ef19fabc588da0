/*
 * Lets a RecyclerView row be filled again from one item of type T on each bind.
 */
package pl.norririo.treespot.featureWeather.weatherList

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: T)
}
