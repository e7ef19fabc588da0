package pl.norririo.treespot.guideCommon.multimedia

import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.coretreespotbridge.multimedia.ImageSize
import pl.norririo.treespot.treespotCommon.gallery.PhotoWithDescription

/**
 * A photo or a sound of an item. A role marks media with a special use (e.g. a thumbnail); the
 * item's own gallery takes those without one. A sound's title is the language it speaks.
 */
sealed class ItemMultimedia {
    abstract val url: String
    abstract val role: String?

    sealed class ScaledPhoto : ItemMultimedia() {
        data class Image(override val url: String, val description: String, override val role: String?) : ScaledPhoto() {
            fun getWithDescription(size: ImageSize) = PhotoWithDescription(Photo.Url(url, size.maxSize), description)
        }
    }

    data class Sound(override val url: String, val title: String, override val role: String?) : ItemMultimedia()
}

fun List<ItemMultimedia>.filterNoRole() = filter { it.role == null }
