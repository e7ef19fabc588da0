/*
 * Collects select columns, WHERE filters, ORDER BY terms and a limit, each with its own parameter
 * list. buildSql then joins them into one query over item with two item_text joins, and lists the
 * parameters in the order their placeholders appear. Filters are ANDed, and each call returns the
 * builder so calls chain.
 */
package pl.norririo.framework.treespot_database.sqlBuilder

import java.util.Locale
import pl.norririo.library.sqlbuilder.filter.Options.FilterOption
import pl.norririo.library.sqlbuilder.sorter.SortOption
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.item.ItemId

/**
 * Builds the query of a list of items: each filter and sort goes in with its values as
 * parameters; names and descriptions come in the current language, else in English.
 */
class ItemSqlBuilder {

    /** What filterByType's block gets besides the type column: the item types as filters. */
    class TypeFilter(private val column: String) {
        fun places() = FilterOption.EQ(column, CategoryType.PLACE)
        fun trips() = FilterOption.EQ(column, CategoryType.TRIP)
        fun events() = FilterOption.EQ(column, CategoryType.EVENT)
    }

    /**
     * i.id always comes first, so readers can take the id from column 0.
     */
    private val columns = mutableListOf("i.id")
    /**
     * Each filter keeps its SQL with its arguments, in call order, so the arguments can be laid
     * out in the same order as the placeholders.
     */
    private val filters = mutableListOf<Pair<String, List<String>>>()
    private val sorts = mutableListOf<Pair<String, List<String>>>()
    private var limit: Pair<String, List<String>>? = null

    private fun filter(sql: String, args: List<String>) = apply { filters += sql to args }

    /**
     * The block runs on a TypeFilter over i.type and also gets the column name; the option's SQL
     * and arguments become one filter.
     */
    fun filterByType(filter: TypeFilter.(String) -> FilterOption) =
        TypeFilter(TYPE).filter(TYPE).let { filter(it.sql, it.args) }

    fun filterById(filter: (String) -> FilterOption) = filter("i.id").let { filter(it.sql, it.args) }

    /**
     * The option is built on c.category_id inside an EXISTS, so an item matches when any one of
     * its categories does, and it is listed once.
     */
    fun filterByAnyCategoryId(filter: (String) -> FilterOption) = filter("c.category_id").let {
        filter("EXISTS (SELECT 1 FROM item_category c WHERE c.item_id = i.id AND ${it.sql})", it.args)
    }

    /**
     * Items with no category match neither true nor false.
     */
    fun filterByPublicCategory(isPublic: Boolean) = filter(
        "EXISTS (SELECT 1 FROM item_category c JOIN category k ON k.id = c.category_id " +
            "WHERE c.item_id = i.id AND k.public = ?)",
        listOf(if (isPublic) "1" else "0")
    )

    /** Items that [itemId] names among its related items, or that name it among theirs. */
    fun filterByRelatedTo(itemId: ItemId) = filter(
        "i.id IN (SELECT related_id FROM relation WHERE item_id = ? " +
            "UNION SELECT item_id FROM relation WHERE related_id = ?)",
        listOf(itemId.id.toString(), itemId.id.toString())
    )

    fun withSimple() = apply { columns += SIMPLE }

    fun withTripAttributes() = apply { columns += TRIP_ATTRIBUTES }

    fun withDetail() = apply { columns += DETAIL }

    fun sortByRecommended(sort: (String) -> SortOption) = apply { sorts += sort("i.recommended").sql to emptyList() }

    fun sortByWeight(sort: (String) -> SortOption) = apply { sorts += sort("i.weight").sql to emptyList() }

    /** In the order in which [itemId] lists its related items. */
    fun sortByRelationPosition(itemId: ItemId) = apply {
        sorts += "(SELECT position FROM relation WHERE item_id = ? AND related_id = i.id)" to
            listOf(itemId.id.toString())
    }

    /**
     * A later call replaces the earlier limit.
     */
    fun withLimitAndOffset(limit: Int, offset: Int = 0) = apply {
        this.limit = "LIMIT ? OFFSET ?" to listOf(limit.toString(), offset.toString())
    }

    fun buildSql(): RawSql {
        val sql = StringBuilder("SELECT ${columns.joinToString()} FROM item i ")
            .append("LEFT JOIN item_text t ON t.item_id = i.id AND t.lang = ? ")
            .append("LEFT JOIN item_text e ON e.item_id = i.id AND e.lang = ?")
        if (filters.isNotEmpty()) sql.append(" WHERE ").append(filters.joinToString(" AND ") { it.first })
        if (sorts.isNotEmpty()) sql.append(" ORDER BY ").append(sorts.joinToString { it.first })
        limit?.let { sql.append(" ").append(it.first) }
        // Placeholders appear in this order: the two language joins, then WHERE, ORDER BY and
        // LIMIT, so the arguments follow it. For example, filterByRelatedTo(7),
        // sortByRelationPosition(7) and withLimitAndOffset(10) in Polish give pl, en, 7, 7, 7, 10,
        // 0.
        val args = listOf(Locale.getDefault().language, DEFAULT_LANGUAGE) +
            (filters + sorts + listOfNotNull(limit)).flatMap { it.second }
        return RawSql(sql.toString(), args)
    }

    private companion object {
        const val TYPE = "i.type"
        const val DEFAULT_LANGUAGE = "en"
        /**
         * A name falls back from the current language to English, then to an empty string; with no
         * text row in either language, name is ''.
         */
        val SIMPLE = listOf(
            "i.type", "COALESCE(t.name, e.name, '') AS name", "i.category_id", "i.latitude", "i.longitude",
            "i.altitude", "i.address", "i.weight", "i.recommended", "i.date_start", "i.date_end"
        )
        val TRIP_ATTRIBUTES = listOf("i.length", "i.duration", "i.ascent", "i.descent")
        val DETAIL = listOf(
            "COALESCE(t.description, e.description, '') AS description", "i.www", "i.email", "i.phones",
            "i.parent_id", "i.date_add", "i.date_modify"
        )
    }
}
