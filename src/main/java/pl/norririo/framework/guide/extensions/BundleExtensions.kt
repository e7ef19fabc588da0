/*
 * Keys and accessors for a screen's category id and slug; getCategoryId checks the key because
 * getInt returns 0 when it is missing.
 */
package pl.norririo.framework.guide.extensions

import android.os.Bundle

private const val CATEGORY_ID_KEY = "categoryId"
private const val SLUG_KEY = "slug"

fun Bundle.putCategoryId(categoryId: Int) = putInt(CATEGORY_ID_KEY, categoryId)

fun Bundle.putSlug(slug: String) = putString(SLUG_KEY, slug)

fun Bundle.getCategoryId(): Int? = if (containsKey(CATEGORY_ID_KEY)) getInt(CATEGORY_ID_KEY) else null

fun Bundle.getSlug(): String? = getString(SLUG_KEY)
