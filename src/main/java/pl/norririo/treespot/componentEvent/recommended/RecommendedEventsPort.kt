package pl.norririo.treespot.componentEvent.recommended

import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * What a list of recommended events asks of its host.
 */
interface RecommendedEventsPort {
    fun startEventDetail(itemId: ItemId)
    fun openEvents()
}
