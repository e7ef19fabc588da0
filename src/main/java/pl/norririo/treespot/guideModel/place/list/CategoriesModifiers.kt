package pl.norririo.treespot.guideModel.place.list

/** The categories picked to narrow a list. */
data class CategoriesModifiers(val categoryIds: List<Int> = emptyList())
