/*
 * Feeds a RecyclerView with the audio-guide rows. A row type's ordinal is its view type, each type
 * maps back to a layout, and rows match by type and item id. When only the distance differs, the
 * new distance goes as a payload to bindWithPayload; any other change binds the row fully.
 */
package pl.norririo.treespot.featureAudioGuide.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import pl.norririo.treespot.featureAudioGuide.R
import pl.norririo.treespot.featureAudioGuide.list.viewData.AudioListView
import pl.norririo.treespot.featureAudioGuide.list.viewData.ViewType
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * The rows of a trip's audio guide, one layout per [ViewType]; a row whose distance alone changed
 * gets it as a payload.
 */
class AudioGuideAdapter(private val onSkip: (ItemId) -> Unit) :
    ListAdapter<AudioListView, AudioGuideViewHolder>(DiffCallback) {

    /**
     * The ordinal comes back through ViewType.values() in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioGuideViewHolder {
        val layout = when (ViewType.values()[viewType]) {
            ViewType.CurrentHeader -> R.layout.row_audioguide_header_current
            ViewType.Current -> R.layout.row_audioguide_current
            ViewType.OtherHeader -> R.layout.row_audioguide_header_other
            ViewType.VisitedHeader -> R.layout.row_audioguide_header_visited
            ViewType.Other, ViewType.Visited -> R.layout.row_audioguide
        }
        return AudioGuideViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false), onSkip)
    }

    override fun onBindViewHolder(holder: AudioGuideViewHolder, position: Int) = holder.bind(position, getItem(position))

    override fun onBindViewHolder(holder: AudioGuideViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) holder.bind(position, getItem(position))
        else holder.bindWithPayload(position, getItem(position), payloads)
    }

    private object DiffCallback : DiffUtil.ItemCallback<AudioListView>() {
        /**
         * Matching needs the same type too, so a place moving from Other to Visited is removed and
         * inserted rather than changed.
         */
        override fun areItemsTheSame(oldItem: AudioListView, newItem: AudioListView) =
            oldItem.type == newItem.type && oldItem.itemId == newItem.itemId

        override fun areContentsTheSame(oldItem: AudioListView, newItem: AudioListView) = oldItem == newItem

        override fun getChangePayload(oldItem: AudioListView, newItem: AudioListView): Any? =
            if (oldItem.copy(distanceFromUser = newItem.distanceFromUser) == newItem) arrayListOf(newItem.distanceFromUser)
            else null
    }
}
