/*
 * Stores a CategoryType in a Bundle as its enum name under one fixed key.
 */
package pl.norririo.treespot.coretreespotbridge.extensions

import android.os.Bundle
import pl.norririo.treespot.coretreespotbridge.category.CategoryType

private const val CATEGORY_TYPE_KEY = "categoryType"

fun Bundle.putCategoryType(type: CategoryType) = putString(CATEGORY_TYPE_KEY, type.name)
