/*
 * Hands each new row to the shared ThumbnailViewHolder, typed for places.
 */
package pl.norririo.treespot.guideUi.place.recommended

import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideUi.thumbnail.ThumbnailViewHolder

/** Thumbnail rows of places. */
class ThumbnailPlaceViewHolderManager : ViewHolderManager<AppPlace> {
    /**
     * A fresh holder per call; the holder itself does the inflating.
     */
    override fun createViewHolder(parent: ViewGroup) = ThumbnailViewHolder<AppPlace>(parent)
}
