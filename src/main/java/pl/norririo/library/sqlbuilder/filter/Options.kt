package pl.norririo.library.sqlbuilder.filter

object Options {
    /**
     * One condition on a column; the values go in as parameters.
     */
    sealed class FilterOption(val sql: String, val args: List<String>) {
        class EQ(column: String, value: Any) : FilterOption("$column = ?", listOf(value.toString()))

        class IN(column: String, values: List<Any>) : FilterOption(
            "$column IN (${values.joinToString { "?" }})",
            values.map { it.toString() }
        )
    }
}
