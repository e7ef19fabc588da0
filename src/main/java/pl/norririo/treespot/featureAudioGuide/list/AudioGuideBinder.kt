/*
 * Binds the shared parts of an audio list row: the title, the action button's click and the
 * distance from the user. It looks up its three views once, when it is built. bind fills every
 * part. rebindDistanceFromUser updates only the distance, so a change in distance needs no full
 * rebind. Each lookup is null-checked, so a layout without one of these views is skipped quietly.
 */
package pl.norririo.treespot.featureAudioGuide.list

import android.view.View
import android.widget.TextView
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonUi.LocationView
import pl.norririo.treespot.featureAudioGuide.R
import pl.norririo.treespot.featureAudioGuide.list.viewData.AudioListView
import pl.norririo.treespot.guideCommon.item.ItemId

class AudioGuideBinder(
    itemView: View,
    private val onItemSkip: (ItemId) -> Unit,
) {

    private val title = itemView.findViewById<TextView>(R.id.title)
    private val actionButton = itemView.findViewById<View>(R.id.action_button)
    private val locationView = itemView.findViewById<LocationView>(R.id.item_location_info)

    fun bind(entity: AudioListView) {
        setItemTitle(title, entity)
        setOnItemClick(actionButton, entity)
        // A full bind goes through the same distance path as a partial update, so both set the
        // distance the same way.
        rebindDistanceFromUser(entity.distanceFromUser)
    }

    fun rebindDistanceFromUser(distanceFromUser: Distance?) {
        // A null distance is passed on to setDistance as it is.
        locationView?.setDistance(distanceFromUser)
    }

    private fun setItemTitle(titleTextView: TextView?, entity: AudioListView) {
        titleTextView?.text = entity.name
    }

    /**
     * The handler captures this entity, so a reused row reports the item id from its latest bind.
     */
    private fun setOnItemClick(skipView: View?, entity: AudioListView) {
        skipView?.onClick {
            onItemSkip(entity.itemId)
        }
    }
}
