/*
 * Declares suspending reads of app-level events: a list selected by a raw SQL query, and one
 * event's detail looked up by item id.
 */
package pl.norririo.treespot.commonModel.model.event.repository

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.AppEventDetail
import pl.norririo.treespot.guideCommon.item.ItemId

interface AppEventRepository {
    suspend fun getEvents(sql: RawSql): List<AppEvent>

    suspend fun getEventDetail(itemId: ItemId): AppEventDetail?
}
