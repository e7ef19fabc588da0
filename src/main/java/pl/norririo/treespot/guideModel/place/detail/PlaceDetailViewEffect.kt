/*
 * OpenCumulativeMap carries the map's policy; the other three carry no data, so each is a single
 * object.
 */
package pl.norririo.treespot.guideModel.place.detail

import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

/** One-off things the place detail screen does. */
sealed class PlaceDetailViewEffect {
    data class OpenCumulativeMap(val policy: CumulativeMapPolicy) : PlaceDetailViewEffect()
    object ItemWasRated : PlaceDetailViewEffect()
    object ItemSendSuccessfully : PlaceDetailViewEffect()
    object SendingError : PlaceDetailViewEffect()
}
