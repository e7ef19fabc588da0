/*
 * Inflates row_next_command pages and fills each one from a NavigationInstruction: an icon chosen
 * by the kind of landmark, the command text, and the distance to the landmark. It keeps no state,
 * so a single instance can serve every page of the adapter.
 */
package pl.norririo.library.navigationViewLibrary.pager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.navigationEngine.landmark.Landmark
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationViewLibrary.R
import pl.norririo.library.navigationViewLibrary.commandText
import pl.norririo.library.navigationViewLibrary.getMarkerResource
import pl.norririo.treespot.baseTreespot.databinding.RowNextCommandBinding

/**
 * Makes and fills the command pager's pages (row_next_command).
 */
class NavigationViewHolderManager {

    /**
     * Holds the binding, so bind reaches the row's views directly.
     */
    class ViewHolder(val binding: RowNextCommandBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    fun createViewHolder(parent: ViewGroup) =
        ViewHolder(RowNextCommandBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    fun bind(holder: ViewHolder, command: NavigationInstruction) = with(holder.binding) {
        val context = root.context
        /**
         * Turns use the same left or right markers as the map, so slight, plain and sharp turns to
         * one side share a marker; crossings use the crossroads marker.
         */
        commandIcon.setImageResource(
            when (val poi = command.poi) {
                is Landmark.Turn -> poi.turnType.getMarkerResource()
                is Landmark.Cross -> R.drawable.crossroads_marker
            }
        )
        nextCommand.text = command.poi.commandText(context)
        /**
         * The category always shows the distance icon, followed by the distance in kilometres and
         * metres.
         */
        commandCategoryIcon.setImageResource(R.drawable.ic_navigation_distance)
        commandCategoryText.text = command.distance.toStringKmMetres()
    }
}
