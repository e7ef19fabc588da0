/*
 * Inflates row_place into the parent without attaching it, which the RecyclerView does later. The
 * returned holder looks its two text views up once and refills them on every bind.
 */
package pl.norririo.treespot.guideUi.place.list.recyclerView

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideUi.R

/** Rows of a places list: name and address. */
class PlaceViewHolderManager : ViewHolderManager<AppPlace> {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<AppPlace> =
        object : BaseViewHolder<AppPlace>(LayoutInflater.from(parent.context).inflate(R.layout.row_place, parent, false)) {
            // Looked up once per holder rather than per bind, because holders are reused across
            // rows.
            private val name = itemView.findViewById<TextView>(R.id.item_name)
            private val address = itemView.findViewById<TextView>(R.id.item_address)

            // Both texts are overwritten here, so a recycled row keeps nothing of the place it
            // showed before.
            override fun bind(position: Int, entity: AppPlace) {
                name.text = entity.name
                address.text = entity.address
            }
        }
}
