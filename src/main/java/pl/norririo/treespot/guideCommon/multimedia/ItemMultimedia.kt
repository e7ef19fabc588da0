package pl.norririo.treespot.guideCommon.multimedia

/**
 * A photo or a sound of an item. A role marks media with a special use (e.g. a thumbnail); the
 * item's own gallery takes those without one. A sound's title is the language it speaks.
 */
sealed class ItemMultimedia {
    abstract val url: String
    abstract val role: String?

    sealed class ScaledPhoto : ItemMultimedia() {
        data class Image(override val url: String, val description: String, override val role: String?) : ScaledPhoto()
    }

    data class Sound(override val url: String, val title: String, override val role: String?) : ItemMultimedia()
}

fun List<ItemMultimedia>.filterNoRole() = filter { it.role == null }
