package pl.norririo.treespot.featureWeather.weatherList

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of items, each in the holder that [createBaseItemHolder] makes; a tapped row hands
 * its item to [onItemClick].
 */
abstract class BaseListAdapter<T>(
    private val onItemClick: (T) -> Unit
) : RecyclerView.Adapter<BaseItemHolder<T>>() {

    private var items: List<T> = emptyList()

    abstract fun createBaseItemHolder(parent: ViewGroup?, viewType: Int): BaseItemHolder<T>

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder<T> =
        createBaseItemHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseItemHolder<T>, position: Int) {
        val item = items[position]
        holder.bind(item)
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}
