package pl.norririo.library.photo_utils_library

/**
 * A photo to show, by its URL.
 */
data class Photo(val url: String)
