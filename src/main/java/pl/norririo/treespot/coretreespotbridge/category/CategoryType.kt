package pl.norririo.treespot.coretreespotbridge.category

/**
 * The kind of an item; the database keeps it by name in the item's type column.
 */
enum class CategoryType {
    PLACE,
    TRIP,
    EVENT,
}
