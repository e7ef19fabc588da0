package pl.norririo.treespot.componentEvent.detail.viewData

import pl.norririo.treespot.guideCommon.cumulativeMap.CumulativeMapPolicy

/** One-off things the event detail screen does. */
sealed class EventDetailViewEffect {
    data class OpenCumulativeMap(val policy: CumulativeMapPolicy) : EventDetailViewEffect()
}
