/*
 * Inflates row_trip unattached and returns a holder that looks its two text views up once. On each
 * bind it writes the trip's name and its length, formatted by the units library.
 */
package pl.norririo.treespot.guideUi.trip.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.library.units.distance.meters
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.guideUi.R

/** Rows of a trips list: name and length, where the trip has one. */
class TripViewHolderManager : ViewHolderManager<AppTrip> {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<AppTrip> =
        object : BaseViewHolder<AppTrip>(LayoutInflater.from(parent.context).inflate(R.layout.row_trip, parent, false)) {
            private val name = itemView.findViewById<TextView>(R.id.item_name)
            private val info = itemView.findViewById<TextView>(R.id.item_info)

            override fun bind(position: Int, entity: AppTrip) {
                name.text = entity.name
                // A null length gives an empty string through orEmpty, so a recycled row clears
                // the previous trip's length; a length is turned into a distance in metres and
                // formatted by toStringKmMetres.
                info.text = entity.trip.length?.meters?.toStringKmMetres().orEmpty()
            }
        }
}
