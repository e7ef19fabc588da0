package pl.norririo.library.audio_utils_library

/**
 * A sound to play: a file on the device or a stream.
 */
sealed class Audio {
    data class File(val path: String) : Audio()
    data class Url(val url: String) : Audio()
}
