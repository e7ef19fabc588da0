/*
 * Adapts the guide-level EventRepository to the app model by delegating each call to it and then
 * converting the results into app types; it keeps no state between calls.
 */
package pl.norririo.treespot.commonModel.model.event.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.AppEventDetail
import pl.norririo.treespot.commonModel.model.place.AppPlace
import pl.norririo.treespot.guideCommon.event.repository.EventRepository
import pl.norririo.treespot.guideCommon.item.ItemId

class AppEventRepositoryImpl(
    private val eventRepository: EventRepository
) : AppEventRepository {
    override suspend fun getEvents(sql: RawSql): List<AppEvent> {
        // The SQL is passed through unchanged, and the result keeps the wrapped list's order and
        // size, so an empty list stays empty.
        return eventRepository.getEvents(sql).map(::AppEvent)
    }

    /**
     * The return type is non-null, which Kotlin allows when overriding the interface's nullable
     * one, because the wrapped detail is read directly.
     */
    override suspend fun getEventDetail(itemId: ItemId): AppEventDetail {
        // Copies each field as is, except the nested event and every related place, which are
        // wrapped in their app types.
        return eventRepository.getEventDetail(itemId).let { detail ->
            AppEventDetail(
                event = AppEvent(detail.event),
                description = detail.description,
                isRecommended = detail.isRecommended,
                www = detail.www,
                email = detail.email,
                numbers = detail.numbers,
                isFavourite = detail.isFavourite,
                inCategories = detail.inCategories,
                multimedia = detail.multimedia,
                relatedPlaces = detail.relatedPlaces.map(::AppPlace),
                dateAdd = detail.dateAdd,
                dateModify = detail.dateModify,
                params = detail.params
            )
        }
    }
}
