package pl.norririo.library.lists.recyclerView.normal

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a [BaseRecyclerView]: it shows the entity at a position.
 */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(position: Int, entity: T)

    /** Shows what [payloads] say changed; without an override the whole row is bound again. */
    open fun bindWithPayload(position: Int, entity: T, payloads: MutableList<Any>) = bind(position, entity)
}
