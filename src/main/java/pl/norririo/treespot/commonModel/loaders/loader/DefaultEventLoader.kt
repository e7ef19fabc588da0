/*
 * Keeps the modifiers of the latest load next to two handlers. One is an SQL handler that starts
 * each query from a new events-only builder and runs it through EventQueryExecution. The other
 * narrows events by name. Results reach the caller only through onLoaded.
 */
package pl.norririo.treespot.commonModel.loaders.loader

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.treespot.commonModel.model.event.AppEvent
import pl.norririo.treespot.commonModel.model.event.repository.AppEventRepository
import pl.norririo.treespot.guideCommon.modifier.ItemModifier
import pl.norririo.treespot.guideCommon.modifier.handler.sql.SqlItemModifierHandler
import pl.norririo.treespot.treespotCommon.filter.NameQueryFilter

/**
 * Loads the events list: the modifiers that SQL takes go into the events' query, the name query
 * then narrows the loaded events, and [onEventsLoaded] gets the result.
 */
class DefaultEventLoader(
    internal val appEventRepository: AppEventRepository,
    private val onEventsLoaded: (List<AppEvent>) -> Unit,
) {
    /**
     * Set before the SQL handler runs, so code reading it during a load sees that load's
     * modifiers.
     */
    internal var currentModifiers: List<ItemModifier> = emptyList()
        private set

    internal val outHandler = EventNameHandler()

    private val inHandler = SqlItemModifierHandler(
        createNewSqlBuilder = { ItemSqlBuilder().filterByType { events() }.withSimple() },
        loadSql = { EventQueryExecution(this, it).execute() },
    )

    suspend fun load(modifiers: List<ItemModifier>) {
        currentModifiers = modifiers
        inHandler.handle(modifiers)
    }

    internal fun onLoaded(events: List<AppEvent>) = onEventsLoaded(events)

    internal class EventNameHandler {
        // Applies each Name modifier in turn, each one narrowing what the previous left. With no
        // Name modifier, the list comes back unchanged.
        fun handle(modifiers: List<ItemModifier>, events: List<AppEvent>) =
            modifiers.filterIsInstance<ItemModifier.Name>().fold(events) { list, name -> NameQueryFilter(name.name).filter(list) }
    }
}
