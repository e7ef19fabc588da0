package pl.norririo.library.audio_utils_library

import android.media.MediaPlayer

/**
 * Plays one Audio with a MediaPlayer, prepared on the first play.
 */
class AudioController(private val audio: Audio) {

    private var player: MediaPlayer? = null
    private var prepared = false

    /** Tells the listener whether the audio plays now. */
    var onPlayingChanged: (Boolean) -> Unit = {}

    val isPlaying: Boolean get() = prepared && player?.isPlaying == true

    fun play() {
        val current = player ?: MediaPlayer().also { created ->
            player = created
            created.setDataSource(
                when (audio) {
                    is Audio.File -> audio.path
                    is Audio.Url -> audio.url
                }
            )
            created.setOnPreparedListener { prepared = true; play() }
            created.setOnCompletionListener { onPlayingChanged(false) }
            created.prepareAsync()
        }
        if (prepared) {
            current.start()
            onPlayingChanged(true)
        }
    }

    fun pause() {
        if (isPlaying) player?.pause()
        onPlayingChanged(false)
    }

    fun release() {
        player?.release()
        player = null
        prepared = false
        onPlayingChanged(false)
    }
}
