package pl.norririo.library.sqlbuilder.sqlBuilder

/**
 * A query ready to run: its text with `?` placeholders and the values that go in their place.
 */
data class RawSql(val sql: String, val args: List<String> = emptyList())
