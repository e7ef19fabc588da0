/*
 * Turns a list of modifiers into one SQL query and loads it. Each supported modifier adds a filter
 * or a sort to the builder in list order.
 */
package pl.norririo.treespot.guideCommon.modifier.handler.sql

import pl.norririo.framework.treespot_database.sqlBuilder.ItemSqlBuilder
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * Puts the modifiers into a new builder's query and loads it; the name query is left to the out
 * handler.
 */
class SqlItemModifierHandler(
    private val createNewSqlBuilder: () -> ItemSqlBuilder,
    private val loadSql: suspend (RawSql) -> Unit,
) {
    suspend fun handle(modifiers: List<ItemModifier>) {
        // A new builder for each call, so filters from an earlier call never carry over.
        val builder = createNewSqlBuilder()
        for (modifier in modifiers) {
            // The when is a statement, so Name, Location and any other modifier kind fall through
            // without touching the builder.
            when (modifier) {
                is ItemModifier.CategoryIds -> builder.filterByAnyCategoryId { FilterOption.IN(it, modifier.ids) }
                is ItemModifier.WithPublicCategory -> builder.filterByPublicCategory(modifier.isPublic)
                is ItemModifier.Sort.Weight ->
                    builder.sortByWeight { if (modifier.ascending) SortOption.ASC(it) else SortOption.DESC(it) }
            }
        }
        // handle returns only after loadSql finishes with the built query.
        loadSql(builder.buildSql())
    }
}
