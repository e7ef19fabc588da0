/*
 * Shows one page per NavigationInstruction and leaves making and filling the pages to
 * NavigationViewHolderManager. onNewData only swaps the list, so getItemCount and onBindViewHolder
 * read the new commands only once the pager has been notified.
 */
package pl.norririo.library.navigationViewLibrary.pager

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.norririo.library.navigationEngine.model.NavigationInstruction

/**
 * The command pager's adapter: one page a command.
 */
class NavigationAdapter(
    private val viewHolderManager: NavigationViewHolderManager
) : RecyclerView.Adapter<NavigationViewHolderManager.ViewHolder>() {

    private var commands: List<NavigationInstruction> = emptyList()
    /**
     * Clicks do nothing until setOnViewClicked is called.
     */
    private var onViewClicked: ((View, Int, NavigationInstruction) -> Unit)? = null

    fun setOnViewClicked(listener: (view: View, position: Int, command: NavigationInstruction) -> Unit) {
        onViewClicked = listener
    }

    /** Takes the new commands; the caller tells the pager that they changed. */
    fun onNewData(commands: List<NavigationInstruction>) {
        this.commands = commands
    }

    override fun getItemCount() = commands.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewHolderManager.createViewHolder(parent)

    override fun onBindViewHolder(holder: NavigationViewHolderManager.ViewHolder, position: Int) {
        val command = commands[position]
        viewHolderManager.bind(holder, command)
        // The listener is set again on each bind. The position is read at click time from
        // adapterPosition, which is NO_POSITION (-1) if the row was removed, while command is the
        // one that was bound.
        holder.itemView.setOnClickListener { view ->
            onViewClicked?.invoke(view, holder.adapterPosition, command)
        }
    }
}
