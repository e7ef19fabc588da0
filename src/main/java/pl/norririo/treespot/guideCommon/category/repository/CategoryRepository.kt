package pl.norririo.treespot.guideCommon.category.repository

/**
 * The guide's categories (the trips list keeps one for its category filter).
 */
interface CategoryRepository
