/*
 * A RecyclerView with one private adapter that reads the list held in items. initialize sets the
 * layout manager, an optional snap helper, an optional diff callback and the adapter. The
 * ViewHolderManager makes the row views. submitList before initialize only stores the list, and
 * the adapter shows it once it is set. A tap on a row finds its entity by the row's current
 * adapter position.
 */
package pl.norririo.library.lists.recyclerView.normal

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * A list of entities whose rows come from a [ViewHolderManager]: [initialize] it, then
 * [submitList]; a tapped row goes to the [onRowClickedListener].
 */
open class BaseRecyclerView<T : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var rowClicked: (T) -> Unit = {}
    private var diffCallback: DiffUtil.ItemCallback<T>? = null
    /**
     * A copy of the submitted list, so later changes to the caller's list do not reach the adapter
     * unnoticed; the adapter and the click handler read only this copy.
     */
    private var items: List<T> = emptyList()

    fun initialize(
        viewHolderManager: ViewHolderManager<T>,
        layoutManager: LayoutManager,
        snapHelper: SnapHelper? = null,
        diffCallback: DiffUtil.ItemCallback<T>? = null,
    ) {
        this.layoutManager = layoutManager
        this.diffCallback = diffCallback
        snapHelper?.attachToRecyclerView(this)
        adapter = ListAdapter(viewHolderManager)
    }

    fun onRowClickedListener(listener: (T) -> Unit) {
        rowClicked = listener
    }

    /** Shows [list]; with a diff callback only the rows that changed are drawn again. */
    fun submitList(list: List<T>) {
        val old = items
        items = list.toList()
        val callback = diffCallback
        if (callback == null) {
            adapter?.notifyDataSetChanged()
            return
        }
        // The old copy is compared with the new one. For example, old [A, B] and new [B, C],
        // matched by the callback, give a removal at 0 and an insertion at 1.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = items.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areItemsTheSame(old[oldPosition], items[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areContentsTheSame(old[oldPosition], items[newPosition])
        }).dispatchUpdatesTo(adapter ?: return)
    }

    private inner class ListAdapter(private val viewHolderManager: ViewHolderManager<T>) :
        Adapter<BaseViewHolder<T>>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            viewHolderManager.createViewHolder(parent).apply {
                itemView.setOnClickListener {
                    // The position is NO_POSITION while the holder is not bound to one, such as
                    // during a removal; such taps are dropped.
                    adapterPosition.takeIf { it != NO_POSITION }?.let { rowClicked(items[it]) }
                }
            }

        override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) =
            holder.bind(position, items[position])

        override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
            if (payloads.isEmpty()) holder.bind(position, items[position])
            else holder.bindWithPayload(position, items[position], payloads)
        }

        override fun getItemCount() = items.size
    }
}
