package pl.norririo.library.lists.recyclerView.normal

import android.view.ViewGroup

/**
 * Makes the rows of a [BaseRecyclerView].
 */
interface ViewHolderManager<T> {
    fun createViewHolder(parent: ViewGroup): BaseViewHolder<T>
}
