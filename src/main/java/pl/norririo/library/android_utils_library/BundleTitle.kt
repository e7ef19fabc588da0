package pl.norririo.library.android_utils_library

import android.os.Bundle

private const val TITLE = "title"

/**
 * Puts a title to show with what the bundle opens; [getTitle] reads it.
 */
fun Bundle.putTitle(title: String) = putString(TITLE, title)

fun Bundle.getTitle(): String? = getString(TITLE)
