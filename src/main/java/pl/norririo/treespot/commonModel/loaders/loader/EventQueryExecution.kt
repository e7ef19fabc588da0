/*
 * Runs one event query for DefaultEventLoader, then filters the results through the loader's
 * current modifiers and passes the outcome to onLoaded.
 */
package pl.norririo.treespot.commonModel.loaders.loader

import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql

internal class EventQueryExecution(
    private val loader: DefaultEventLoader,
    private val rawSql: RawSql
) {
    suspend fun execute() {
        val events = loader.appEventRepository.getEvents(sql = rawSql)
        val handled = loader.outHandler.handle(loader.currentModifiers, events)
        loader.onLoaded(handled)
    }
}
