package pl.norririo.library.audio_utils_library

/**
 * A recording to play: a file on the device or a stream from a URL.
 */
sealed class Audio {
    abstract val source: String

    data class File(val path: String) : Audio() {
        override val source get() = path
    }

    data class Url(val url: String) : Audio() {
        override val source get() = url
    }
}
