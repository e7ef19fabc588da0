/*
 * Supplies the events list with row holders. Each holder inflates a row_event binding once and, on
 * every bind, writes the event's name and the text that its inner event's createTimeString
 * returns.
 */
package pl.norririo.treespot.componentEvent.list

import android.view.LayoutInflater
import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.componentEvent.databinding.RowEventBinding

/** Rows of the events list: name and when the event takes place. */
class EventViewHolderManager : ViewHolderManager<AppEvent> {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<AppEvent> {
        val binding = RowEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return object : BaseViewHolder<AppEvent>(binding.root) {
            override fun bind(position: Int, entity: AppEvent) {
                binding.itemName.text = entity.name
                // The time text comes from the wrapped event, not from AppEvent itself.
                binding.itemDate.text = entity.event.createTimeString()
            }
        }
    }
}
