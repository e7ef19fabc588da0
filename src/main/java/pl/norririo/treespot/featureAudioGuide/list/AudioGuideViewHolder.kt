/*
 * Recycler view holder for audio list items. It hands the title, the click and the distance to
 * AudioGuideBinder, and it sets the category icon and the address itself. bind fills the whole
 * row. bindWithPayload changes only the distance, taking it from the first payload. Since rows are
 * reused, each optional view is either shown and filled or hidden, so nothing is left over from an
 * earlier item.
 */
package pl.norririo.treespot.featureAudioGuide.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.library.lists.recyclerView.normal.BaseViewHolder
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.featureAudioGuide.R
import pl.norririo.treespot.featureAudioGuide.list.viewData.AudioListView
import pl.norririo.treespot.guideCommon.item.ItemId

open class AudioGuideViewHolder(
    itemView: View,
    private val actionButtonClicked: (ItemId) -> Unit
) : BaseViewHolder<AudioListView>(itemView) {

    /**
     * It is protected so subclasses of this open class can use the same binder. Its skip callback
     * passes the item id on to actionButtonClicked.
     */
    protected val audioGuideBinder =
        AudioGuideBinder(itemView, onItemSkip = { actionButtonClicked(it) })

    override fun bind(position: Int, entity: AudioListView) {
        audioGuideBinder.bind(entity)
        bindCategory(entity.categoryId)
        bindAddress(entity.address)
    }

    override fun bindWithPayload(position: Int, entity: AudioListView, payloads: MutableList<Any>) {
        // The first payload is a list whose first element is the updated distance
        @Suppress("UNCHECKED_CAST")
        val payloadsList = payloads[0] as ArrayList<Any>
        // With as?, an element that is not a Distance becomes null, and that null goes on to the
        // location view.
        audioGuideBinder.rebindDistanceFromUser(payloadsList[0] as? Distance)
    }

    private fun bindCategory(categoryId: Int) {
        itemView.findViewById<ImageView>(R.id.category_icon)?.run {
            // A category id of 0 hides the icon. For example, id 5 shows the icon and loads it
            // through the image manager, while id 0 hides it.
            if (categoryId != 0) {
                showView()
                TreespotApplication.imageManager.loadCategoryIcon(categoryId, this)
            } else {
                hideView()
            }
        }
    }

    private fun bindAddress(itemAddress: String) {
        itemView.findViewById<TextView?>(R.id.item_address)?.run {
            // An empty address hides the view, so a reused row shows no address left from an
            // earlier item.
            if (itemAddress.isNotEmpty()) {
                showView()
                this.text = itemAddress
            } else {
                hideView()
            }
        }
    }

}
