package pl.norririo.treespot.guideCommon.modifier

/**
 * One way the user narrows or orders an item list. SQL handlers put the filters and sorts into
 * the query; out handlers apply the rest (the name query) to the loaded items.
 */
abstract class ItemModifier : java.io.Serializable {
    data class Name(val name: String) : ItemModifier()
    data class CategoryIds(val ids: List<Int>) : ItemModifier()
    data class WithPublicCategory(val isPublic: Boolean) : ItemModifier()

    abstract class Sort : ItemModifier() {
        data class Weight(val ascending: Boolean) : Sort()
    }
}
