/*
 * Hands each new row to the shared ThumbnailViewHolder, typed for trips.
 */
package pl.norririo.treespot.guideUi.trip.recommended

import android.view.ViewGroup
import pl.norririo.library.lists.recyclerView.normal.ViewHolderManager
import pl.norririo.treespot.commonModel.model.trip.AppTrip
import pl.norririo.treespot.guideUi.thumbnail.ThumbnailViewHolder

/** Thumbnail rows of trips. */
class ThumbnailTripViewHolderManager : ViewHolderManager<AppTrip> {
    /**
     * A fresh holder per call; the holder inflates its own layout.
     */
    override fun createViewHolder(parent: ViewGroup) = ThumbnailViewHolder<AppTrip>(parent)
}
