/*
 * Gathers what the event detail screen shows about one event. The one-day and no-end checks and
 * the start and end time strings are read from the wrapped Event on every access.
 */
package pl.norririo.treespot.commonModel.model.event

import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideCommon.item.Email
import pl.norririo.treespot.guideCommon.item.PhoneNumbers
import pl.norririo.treespot.guideCommon.item.Www
import pl.norririo.treespot.guideCommon.multimedia.ItemMultimedia
import pl.norririo.treespot.treespotCommon.baseItem.HtmlDescription

class AppEventDetail(
    val event: AppEvent,
    val description: HtmlDescription,
    val isRecommended: Boolean,
    val www: Www,
    val email: Email,
    val numbers: PhoneNumbers,
    val isFavourite: Boolean,
    val inCategories: List<Int>,
    val multimedia: List<ItemMultimedia>,
    val relatedPlaces: List<AppPlace>,
    val dateAdd: String?,
    val dateModify: String?,
    val params: Map<String, String>,
) {
    /**
     * Getters, not stored values, so they always follow the wrapped event.
     */
    val isOneDayEvent get() = event.event.isOneDayEvent
    val isEventWithoutEnd get() = event.event.isEventWithoutEnd

    fun createStartTimeString() = event.event.createStartTimeString()
    fun createEndTimeString() = event.event.createEndTimeString()
}
